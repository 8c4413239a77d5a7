/*
 * Loads per-state order counts for a shop. The three request methods each call a different API
 * method but handle the answer the same way. On success the result and type go to
 * onOrderStateLoaded and then to showOrderStateNum. On failure the view is told, in turn, that the
 * list request ended, that the request finished and that the load failed. Both builders make the
 * same bean, holding only shopId.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.OrderStateNumRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ZSMarketOrderApi;
import io.dcloud.H53DA2BA2.mvp.contract.ZSMarketOrderContract;

/**
 * Requests of CosmeticOrderMangeFragment, MarketOderOrderProcessingFragment, ZSMarketOderMangeFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ZSMarketOrderPresenter extends BasePresenter<ZSMarketOrderContract.Callback> {

    /**
     * Set once in the constructor and used by all three request methods.
     */
    private final ZSMarketOrderApi model;

    public ZSMarketOrderPresenter() {
        model = new ZSMarketOrderApi();
    }

    //超市查询订单状态数量
    public void getOrderStateNum(JsonRequestBean bean, final int type) {
        subscribe(model.getOrderStateNum(bean), new ResponseObserver<OrderStateNumRs>(this, type) {
            @Override
            public void onSuccess(OrderStateNumRs result) {
                // Both view callbacks get the same result in this order, so a screen implementing
                // the contract receives both.
                view.onOrderStateLoaded(result, type);
                view.showOrderStateNum(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // The base observer handles the error first; the three view calls then follow in a
                // fixed order, each with type.
                super.onError(e);
                view.onListRequestEnd(type);
                view.onRequestFinished(type);
                view.onLoadFailed(type);
            }
        });
    }

    //超市查询订单状态数量
    public void requestOrderStateNum(JsonRequestBean bean, final int type) {
        // Same handling as getOrderStateNum; only the API method called differs.
        subscribe(model.requestOrderStateNum(bean), new ResponseObserver<OrderStateNumRs>(this, type) {
            @Override
            public void onSuccess(OrderStateNumRs result) {
                view.onOrderStateLoaded(result, type);
                view.showOrderStateNum(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onListRequestEnd(type);
                view.onRequestFinished(type);
                view.onLoadFailed(type);
            }
        });
    }

    //超市查询订单状态数量
    public void loadOrderStateNum(JsonRequestBean bean, final int type) {
        // Same handling again, through a third API method.
        subscribe(model.loadOrderStateNum(bean), new ResponseObserver<OrderStateNumRs>(this, type) {
            @Override
            public void onSuccess(OrderStateNumRs result) {
                view.onOrderStateLoaded(result, type);
                view.showOrderStateNum(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onListRequestEnd(type);
                view.onRequestFinished(type);
                view.onLoadFailed(type);
            }
        });
    }

    public JsonRequestBean buildOrderStateParams(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * Builds the same bean as buildOrderStateParams: a single shopId entry.
     */
    public JsonRequestBean buildOrderStateNumRequest(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }
}
