/*
 * Reads order-state counts. The three methods use the same entry, builder and reply type, so for
 * the same bean they send identical requests and parse identical OrderStateNumRs replies.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.OrderStateNumRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ZSMarketOrderPresenter.
 */
public class ZSMarketOrderApi {

    //超市查询订单状态数量
    public Observable<OrderStateNumRs> getOrderStateNum(JsonRequestBean jsonRequestBean) {
        // Parsed into OrderStateNumRs.
        return RequestFactory.getParams(
                ApiConstant.超市查询订单状态数量.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrderStateNumRs.class);
    }

    //超市查询订单状态数量
    public Observable<OrderStateNumRs> requestOrderStateNum(JsonRequestBean jsonRequestBean) {
        // Has the same body as getOrderStateNum.
        return RequestFactory.getParams(
                ApiConstant.超市查询订单状态数量.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrderStateNumRs.class);
    }

    //超市查询订单状态数量
    public Observable<OrderStateNumRs> loadOrderStateNum(JsonRequestBean jsonRequestBean) {
        // Has the same body as getOrderStateNum and requestOrderStateNum.
        return RequestFactory.getParams(
                ApiConstant.超市查询订单状态数量.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrderStateNumRs.class);
    }
}
