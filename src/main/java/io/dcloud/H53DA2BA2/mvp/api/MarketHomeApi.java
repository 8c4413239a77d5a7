/*
 * Makes four getParams calls in two pairs. requestOrderStateNum and loadOrderStateNum build
 * identical requests, while requestNotice and loadNotices both map to AppNotice from two different
 * ApiConstant entries. Each returns an Observable typed by the class passed to execute.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AppNotice;
import io.dcloud.H53DA2BA2.bean.OrderStateNumRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of MarketHomePresenter.
 */
public class MarketHomeApi {

    //超市订单状态数量
    public Observable<OrderStateNumRs> requestOrderStateNum(JsonRequestBean jsonRequestBean) {
        // Uses the same entry and reply type as loadOrderStateNum, so the two are interchangeable.
        return RequestFactory.getParams(
                ApiConstant.超市订单状态数量.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrderStateNumRs.class);
    }

    //超市公告
    public Observable<AppNotice> requestNotice(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.超市公告.getAuthorUrl(),
                jsonRequestBean)
                .execute(AppNotice.class);
    }

    //超市订单状态数量
    public Observable<OrderStateNumRs> loadOrderStateNum(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.超市订单状态数量.getAuthorUrl(),
                jsonRequestBean)
                .execute(OrderStateNumRs.class);
    }

    //超市查询公告
    public Observable<AppNotice> loadNotices(JsonRequestBean jsonRequestBean) {
        // Uses 超市查询公告, whereas requestNotice uses 超市公告; both parse into AppNotice.
        return RequestFactory.getParams(
                ApiConstant.超市查询公告.getAuthorUrl(),
                jsonRequestBean)
                .execute(AppNotice.class);
    }
}
