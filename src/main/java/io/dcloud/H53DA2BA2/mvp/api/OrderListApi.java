/*
 * Covers the order list: reading orders plus a set of order actions. Reads go through getParams,
 * while every action, from opening auto orders to finishing an order, goes through postJson. Most
 * actions are typed OrderInfoResult, but updateInsulation and cancelCourierCall use the bare Base
 * type. The class keeps no state, so the order of actions, and any list refresh after them, is up
 * to the caller.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.OrderInfoResult;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of OrderListPresenter.
 */
public class OrderListApi {

    //我的订单
    public Observable<OrderInfoResult> requestOrders(JsonRequestBean jsonRequestBean) {
        // The general order list is typed OrderInfoResult.
        return RequestFactory.getParams(
                ApiConstant.我的订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrderInfoResult.class);
    }

    //超市开通自动订单
    public Observable<OrderInfoResult> openAutoOrder(JsonRequestBean jsonRequestBean) {
        // Opening and closing auto orders are separate endpoints rather than one call with a flag.
        return RequestFactory.postJson(
                ApiConstant.超市开通自动订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrderInfoResult.class);
    }

    //超市关闭自动订单
    public Observable<OrderInfoResult> closeAutoOrder(JsonRequestBean jsonRequestBean) {
        // Counterpart of openAutoOrder, with the same result type.
        return RequestFactory.postJson(
                ApiConstant.超市关闭自动订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrderInfoResult.class);
    }

    //超市订单列表
    public Observable<SupermarketOrderRs> requestOrderList(JsonRequestBean jsonRequestBean) {
        // The supermarket list is typed SupermarketOrderRs, the type OrderSearchApi.searchOrders
        // also returns.
        return RequestFactory.getParams(
                ApiConstant.超市订单列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(SupermarketOrderRs.class);
    }

    //超市取消订单
    public Observable<OrderInfoResult> cancelOrder(JsonRequestBean jsonRequestBean) {
        // Cancel, accept and finish share OrderInfoResult, so a presenter can handle their replies
        // alike.
        return RequestFactory.postJson(
                ApiConstant.超市取消订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrderInfoResult.class);
    }

    //超市接订单
    public Observable<OrderInfoResult> acceptOrder(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.超市接订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrderInfoResult.class);
    }

    //超市更新保温
    public Observable<Base> updateInsulation(JsonRequestBean jsonRequestBean) {
        // Typed only as Base, unlike most of the order actions here.
        return RequestFactory.postJson(
                ApiConstant.超市更新保温.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市取消快递员
    public Observable<Base> cancelCourierCall(JsonRequestBean jsonRequestBean) {
        // Also typed Base, and mirrors OrderSearchApi.cancelCourierCall on its own endpoint.
        return RequestFactory.postJson(
                ApiConstant.超市取消快递员.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市完成订单
    public Observable<OrderInfoResult> finishOrder(JsonRequestBean jsonRequestBean) {
        // Finishing returns OrderInfoResult, like accept and cancel.
        return RequestFactory.postJson(
                ApiConstant.超市完成订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrderInfoResult.class);
    }
}
