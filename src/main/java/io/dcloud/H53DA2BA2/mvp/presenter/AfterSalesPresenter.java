/*
 * Fetches order counts for the after-sales screens. A caller takes an empty bean from getParams or
 * buildRequestMap and passes it to loadOrdersNum or getOrdersNum, and the AfterSalesApi result is
 * pushed to the view. Both request methods call the view in the same order: on success
 * setBadgeCounts comes before showOrdersNum, and on error onRequestFailed comes before
 * onLoadState.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.OrdersNumRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.AfterSalesApi;
import io.dcloud.H53DA2BA2.mvp.contract.AfterSalesContract;

/**
 * Requests of AfterSalesServiceActivity, CosmeticRefundManageActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class AfterSalesPresenter extends BasePresenter<AfterSalesContract.Callback> {

    private final AfterSalesApi model;

    public AfterSalesPresenter() {
        model = new AfterSalesApi();
    }

    //化妆品查询订单数量
    public void loadOrdersNum(JsonRequestBean bean, final int type) {
        // On success the view gets the same result object twice, first through setBadgeCounts,
        // then through showOrdersNum, both with the caller's type.
        subscribe(model.loadOrdersNum(bean), new ResponseObserver<OrdersNumRs>(this, type) {
            @Override
            public void onSuccess(OrdersNumRs result) {
                view.setBadgeCounts(result, type);
                view.showOrdersNum(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs before either view call, and the view then gets both a
                // failure notice and a load-state call for the same type.
                super.onError(e);
                view.onRequestFailed(type);
                view.onLoadState(type);
            }
        });
    }

    //化妆品查询订单数量
    public void getOrdersNum(JsonRequestBean bean, final int type) {
        // Same callbacks as loadOrdersNum; the two differ only in which AfterSalesApi call they
        // subscribe to.
        subscribe(model.getOrdersNum(bean), new ResponseObserver<OrdersNumRs>(this, type) {
            @Override
            public void onSuccess(OrdersNumRs result) {
                view.setBadgeCounts(result, type);
                view.showOrdersNum(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onLoadState(type);
            }
        });
    }

    /**
     * Both builders return a new bean with no parameters on each call, so a caller can add its own
     * params without affecting another request.
     */
    public JsonRequestBean getParams() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }

    public JsonRequestBean buildRequestMap() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }
}
