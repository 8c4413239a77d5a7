/*
 * Pairs an order search with the actions taken on found orders. The search goes through getParams
 * and is typed SupermarketOrderRs. Every action goes through postJson and is typed Base, so
 * callers see only Base's members. No state is kept, so the presenter decides the order of calls.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of OrderSearchPresenter.
 */
public class OrderSearchApi {

    //中商搜索订单
    public Observable<SupermarketOrderRs> searchOrders(JsonRequestBean jsonRequestBean) {
        // Search terms must already be in the bean.
        return RequestFactory.getParams(
                ApiConstant.中商搜索订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(SupermarketOrderRs.class);
    }

    //中商取消订单
    public Observable<Base> cancelOrder(JsonRequestBean jsonRequestBean) {
        // Cancel and accept are separate endpoints, each typed Base.
        return RequestFactory.postJson(
                ApiConstant.中商取消订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //中商接订单
    public Observable<Base> acceptOrder(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.中商接订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //中商呼叫快递员
    public Observable<Base> callCourier(JsonRequestBean jsonRequestBean) {
        // Calling and cancelling a courier are distinct endpoints; see cancelCourierCall below.
        return RequestFactory.postJson(
                ApiConstant.中商呼叫快递员.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //中商设置保温餐盒
    public Observable<Base> setInsulationBox(JsonRequestBean jsonRequestBean) {
        // Setting the insulated box is posted the same way as the other actions.
        return RequestFactory.postJson(
                ApiConstant.中商设置保温餐盒.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //中商取消快递员
    public Observable<Base> cancelCourierCall(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.中商取消快递员.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }
}
