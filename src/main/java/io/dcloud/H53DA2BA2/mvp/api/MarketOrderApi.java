/*
 * Makes six postJson calls without keeping any state: one order-list query and five order actions.
 * The list maps to SupermarketOrderRs and every action maps to Base. The class enforces no order,
 * such as accepting before finishing.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of MarketOrderPresenter.
 */
public class MarketOrderApi {

    //超市查询订单列表
    public Observable<SupermarketOrderRs> loadOrderList(JsonRequestBean jsonRequestBean) {
        // Unlike most list queries elsewhere, this one uses postJson.
        return RequestFactory.postJson(
                ApiConstant.超市查询订单列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(SupermarketOrderRs.class);
    }

    //超市取消超市订单
    public Observable<Base> cancelMarketOrder(JsonRequestBean jsonRequestBean) {
        // The five action calls share one shape and differ only in their ApiConstant entry.
        return RequestFactory.postJson(
                ApiConstant.超市取消超市订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市接超市订单
    public Observable<Base> acceptMarketOrder(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.超市接超市订单.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市完成配送
    public Observable<Base> finishDelivery(JsonRequestBean jsonRequestBean) {
        // Each action maps to Base, so callers can read only what Base exposes, not order data.
        return RequestFactory.postJson(
                ApiConstant.超市完成配送.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市超市保温餐盒
    public Observable<Base> takeMarketWarmBox(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.超市超市保温餐盒.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市呼叫配送
    public Observable<Base> callDelivery(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.超市呼叫配送.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }
}
