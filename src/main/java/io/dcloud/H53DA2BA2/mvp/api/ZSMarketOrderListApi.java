/*
 * Manages orders: loading them, turning automatic orders on and off, accepting and cancelling
 * orders, and calling, checking and cancelling a courier. loadOrders is the only read and uses
 * getParams. Every other method posts as JSON and parses only the library type Base. The class
 * keeps no state, so the caller gets order identifiers from loadOrders into the beans of the later
 * calls.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ZSMarketOrderListPresenter.
 */
public class ZSMarketOrderListApi {

    //中商设置自动订单
    public Observable<Base> setAutoOrderOn(JsonRequestBean jsonRequestBean) {
        // Posts to its own entry and parses only Base.
        return RequestFactory.postJson(
                ApiConstant.中商设置自动订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //中商超市订单列表中商设置自动订单
    public Observable<Base> setAutoOrderOff(JsonRequestBean jsonRequestBean) {
        // Uses a different ApiConstant entry from setAutoOrderOn, even though both return Base.
        return RequestFactory.postJson(
                ApiConstant.中商超市订单列表中商设置自动订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //中商查询订单
    public Observable<SupermarketOrderRs> loadOrders(JsonRequestBean jsonRequestBean) {
        // The only read here. It goes through getParams into SupermarketOrderRs.
        return RequestFactory.getParams(
                ApiConstant.中商查询订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(SupermarketOrderRs.class);
    }

    //中商超市订单列表中商取消订单
    public Observable<Base> cancelOrder(JsonRequestBean jsonRequestBean) {
        // Returns only Base, so the reply carries no updated order.
        return RequestFactory.postJson(
                ApiConstant.中商超市订单列表中商取消订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //中商超市订单列表中商接订单
    public Observable<Base> acceptOrder(JsonRequestBean jsonRequestBean) {
        // Has the same shape as cancelOrder but uses its own entry.
        return RequestFactory.postJson(
                ApiConstant.中商超市订单列表中商接订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //中商超市订单列表中商呼叫快递员
    public Observable<Base> callCourier(JsonRequestBean jsonRequestBean) {
        // Posts to its own entry. The reply is Base, so the caller cannot read courier details
        // from the typed result.
        return RequestFactory.postJson(
                ApiConstant.中商超市订单列表中商呼叫快递员.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //中商设置快递员检查
    public Observable<Base> setCourierCheck(JsonRequestBean jsonRequestBean) {
        // A separate check call that returns Base. Nothing ties it to callCourier or
        // cancelCourierCall, so any order between them is up to the caller.
        return RequestFactory.postJson(
                ApiConstant.中商设置快递员检查.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //中商超市订单列表中商取消快递员
    public Observable<Base> cancelCourierCall(JsonRequestBean jsonRequestBean) {
        // Posts to its own entry and parses Base, like the other courier calls.
        return RequestFactory.postJson(
                ApiConstant.中商超市订单列表中商取消快递员.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }
}
