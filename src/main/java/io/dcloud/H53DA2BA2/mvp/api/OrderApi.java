/*
 * Queries orders by GET through two endpoints with different result types: OrderInfoResult for the
 * user's own orders and OrderListResult for the merchant's orders.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.OrderInfoResult;
import io.dcloud.H53DA2BA2.bean.OrderListResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 *  订单类
 */
public class OrderApi {

    /**
     * Uses the my-orders endpoint; the reply is parsed into OrderInfoResult.
     */
    public io.reactivex.Observable<OrderInfoResult> queryMyOrders(JsonRequestBean requestBean){
        return RequestFactory.getParams(ApiConstant.我的订单.getAuthorUrl(),requestBean)
                .execute(OrderInfoResult.class);
    }

    // 查询商家订单
    public io.reactivex.Observable<OrderListResult> queryMerchantOrders(JsonRequestBean requestBean){
        // Different endpoint and result type from queryMyOrders, so the two calls are not
        // interchangeable.
        return RequestFactory.getParams(ApiConstant.查我的商家订单.getAuthorUrl(),requestBean)
                .execute(OrderListResult.class);
    }
}
