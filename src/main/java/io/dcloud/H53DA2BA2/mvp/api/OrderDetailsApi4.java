/*
 * Gives the detail screen two reads, order details and logistics, each a separate Observable built
 * from the same bean type. They share no state, so a screen can request both and combine the
 * results.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.CosmeticOrderDetails;
import io.dcloud.H53DA2BA2.bean.OrderLogisticsRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of OrderDetailsPresenter4.
 */
public class OrderDetailsApi4 {

    //化妆品查询订单详情
    public Observable<CosmeticOrderDetails> getOrderDetails(JsonRequestBean jsonRequestBean) {
        // Details are typed CosmeticOrderDetails.
        return RequestFactory.getParams(
                ApiConstant.化妆品查询订单详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(CosmeticOrderDetails.class);
    }

    //化妆品查询物流
    public Observable<OrderLogisticsRs> getLogistics(JsonRequestBean jsonRequestBean) {
        // Logistics are typed OrderLogisticsRs, which OrderRequestApi.requestLogistics also
        // returns.
        return RequestFactory.getParams(
                ApiConstant.化妆品查询物流.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrderLogisticsRs.class);
    }
}
