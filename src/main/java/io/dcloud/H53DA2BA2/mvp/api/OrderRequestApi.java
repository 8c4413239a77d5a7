/*
 * Backs the order screen with two reads, the order list and a logistics lookup, each its own
 * Observable built with getParams from the caller's bean.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AppOrderList;
import io.dcloud.H53DA2BA2.bean.OrderLogisticsRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of OrderPresenter.
 */
public class OrderRequestApi {

    //化妆品订单列表
    public Observable<AppOrderList> requestOrderList(JsonRequestBean jsonRequestBean) {
        // The list is typed AppOrderList, which SearchOrderApi also returns.
        return RequestFactory.getParams(
                ApiConstant.化妆品订单列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(AppOrderList.class);
    }

    //化妆品物流
    public Observable<OrderLogisticsRs> requestLogistics(JsonRequestBean jsonRequestBean) {
        // The logistics reply is typed OrderLogisticsRs.
        return RequestFactory.getParams(
                ApiConstant.化妆品物流.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrderLogisticsRs.class);
    }
}
