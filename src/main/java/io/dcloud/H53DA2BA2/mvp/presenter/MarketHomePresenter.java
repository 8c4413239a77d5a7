/*
 * Feeds the supermarket home screens with order-state counts and notices. Two pairs of methods
 * reach the api. requestOrderStateNum and loadOrderStateNum both deliver an OrderStateNumRs to
 * showOrderStateNum. requestNotice and loadNotices both deliver an AppNotice to showNotice. Each
 * pair differs only in which api method it calls. Request beans come from getOrderStateParams or
 * buildOrderStateNumRequest (shopId), and from getNoticeParams or buildNoticeRequest (type). Every
 * failure runs the base observer's onError, then view.onRequestError, then view.onLoadFailed.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.AppNotice;
import io.dcloud.H53DA2BA2.bean.OrderStateNumRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MarketHomeApi;
import io.dcloud.H53DA2BA2.mvp.contract.MarketHomeContract;

/**
 * Requests of MarketHomeFragment, ZSMarketHomeFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class MarketHomePresenter extends BasePresenter<MarketHomeContract.View2> {

    /**
     * Created in the constructor and used by all four requests.
     */
    private final MarketHomeApi model;

    public MarketHomePresenter() {
        model = new MarketHomeApi();
    }

    //超市订单状态数量
    public void requestOrderStateNum(JsonRequestBean bean, final int type) {
        subscribe(model.requestOrderStateNum(bean), new ResponseObserver<OrderStateNumRs>(this, type) {
            @Override
            public void onSuccess(OrderStateNumRs result) {
                view.showOrderStateNum(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failure fires two view callbacks in this order, onRequestError and then
                // onLoadFailed, and both get the same type.
                view.onRequestError(type);
                view.onLoadFailed(type);
            }
        });
    }

    //超市公告
    public void requestNotice(JsonRequestBean bean, final int type) {
        subscribe(model.requestNotice(bean), new ResponseObserver<AppNotice>(this, type) {
            @Override
            public void onSuccess(AppNotice result) {
                view.showNotice(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
                view.onLoadFailed(type);
            }
        });
    }

    //超市订单状态数量
    public void loadOrderStateNum(JsonRequestBean bean, final int type) {
        // Uses the same result type and view callback as requestOrderStateNum, but the data comes
        // from model.loadOrderStateNum.
        subscribe(model.loadOrderStateNum(bean), new ResponseObserver<OrderStateNumRs>(this, type) {
            @Override
            public void onSuccess(OrderStateNumRs result) {
                view.showOrderStateNum(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
                view.onLoadFailed(type);
            }
        });
    }

    //超市查询公告
    public void loadNotices(JsonRequestBean bean, final int type) {
        // Mirrors requestNotice but calls model.loadNotices, and still reports to showNotice.
        subscribe(model.loadNotices(bean), new ResponseObserver<AppNotice>(this, type) {
            @Override
            public void onSuccess(AppNotice result) {
                view.showNotice(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
                view.onLoadFailed(type);
            }
        });
    }

    /**
     * Builds a bean whose only key is shopId, the same content buildOrderStateNumRequest produces.
     */
    public JsonRequestBean getOrderStateParams(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * param1 is sent under the key type, the same content buildNoticeRequest produces.
     */
    public JsonRequestBean getNoticeParams(String param1) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("type", param1);
        return bean;
    }

    public JsonRequestBean buildOrderStateNumRequest(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }

    public JsonRequestBean buildNoticeRequest(String param1) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("type", param1);
        return bean;
    }
}
