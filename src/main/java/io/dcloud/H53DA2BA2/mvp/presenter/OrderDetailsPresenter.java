/*
 * Fetches one order's details by id through an OrderDetailsApi. buildParams wraps the order id,
 * and loadOrderDetails sends it. Success goes to onRequestResult and errors go to onStateChanged,
 * both with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.OrderDetails;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.OrderDetailsApi;
import io.dcloud.H53DA2BA2.mvp.contract.OrderDetailsContract;

/**
 * Requests of OrderDetailsActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class OrderDetailsPresenter extends BasePresenter<OrderDetailsContract.View> {

    private final OrderDetailsApi model;

    public OrderDetailsPresenter() {
        model = new OrderDetailsApi();
    }

    //查询订单详情
    public void loadOrderDetails(JsonRequestBean bean, final int type) {
        subscribe(model.loadOrderDetails(bean), new ResponseObserver<OrderDetails>(this, type) {
            @Override
            public void onSuccess(OrderDetails result) {
                view.onRequestResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error hook here is onStateChanged rather than onRequestFailed, and it gets
                // only the type.
                view.onStateChanged(type);
            }
        });
    }

    /**
     * The order id is the only value sent.
     */
    public JsonRequestBean buildParams(String orderId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderId", orderId);
        return bean;
    }
}
