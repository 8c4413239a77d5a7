/*
 * Fetches cosmetics order counts through two methods that make the same request.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.OrdersNumRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of AfterSalesPresenter.
 */
public class AfterSalesApi {

    //化妆品查询订单数量
    public Observable<OrdersNumRs> loadOrdersNum(JsonRequestBean jsonRequestBean) {
        // loadOrdersNum and getOrdersNum below use the same entry, the same getParams call and the
        // same OrdersNumRs result, so callers can use either one.
        return RequestFactory.getParams(
                ApiConstant.化妆品查询订单数量.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrdersNumRs.class);
    }

    //化妆品查询订单数量
    public Observable<OrdersNumRs> getOrdersNum(JsonRequestBean jsonRequestBean) {
        // Identical to loadOrdersNum. Changing one without the other makes the two call paths
        // behave differently.
        return RequestFactory.getParams(
                ApiConstant.化妆品查询订单数量.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrdersNumRs.class);
    }
}
