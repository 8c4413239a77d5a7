/*
 * Offers two order searches that both resolve to AppOrderList, the type OrderRequestApi's list
 * uses, so results can share one display path.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AppOrderList;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of SearchOrderPresenter.
 */
public class SearchOrderApi {

    //化妆品搜索订单
    public Observable<AppOrderList> searchOrders(JsonRequestBean jsonRequestBean) {
        // The two methods differ only in their ApiConstant entry.
        return RequestFactory.getParams(
                ApiConstant.化妆品搜索订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(AppOrderList.class);
    }

    //搜索订单化妆品搜索订单
    public Observable<AppOrderList> request(JsonRequestBean jsonRequestBean) {
        // Same getParams path and result type as searchOrders; the caller picks the endpoint by
        // choosing the method.
        return RequestFactory.getParams(
                ApiConstant.搜索订单化妆品搜索订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(AppOrderList.class);
    }
}
