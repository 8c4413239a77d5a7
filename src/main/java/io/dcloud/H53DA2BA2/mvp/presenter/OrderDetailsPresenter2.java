/*
 * Serves two order queries for a shop through an OrderDetailsApi2. Both return ZSReconcDetailsRs
 * and use the same builder, buildParams. On success getOrderDetails notifies the view twice,
 * onOrderDetailsLoaded first and then onListLoaded with the same result, while request calls only
 * onListLoaded. Both error paths call onRequestFailed and then onLoadFailed, so one failure
 * triggers two view reactions.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.ZSReconcDetailsRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.OrderDetailsApi2;
import io.dcloud.H53DA2BA2.mvp.contract.OrderDetailsContract2;

/**
 * Requests of ZsOrderCustomDetailsFragment, ZsOrderMonthlyDetailsFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class OrderDetailsPresenter2 extends BasePresenter<OrderDetailsContract2.Callback> {

    private final OrderDetailsApi2 model;

    public OrderDetailsPresenter2() {
        model = new OrderDetailsApi2();
    }

    //中商查询订单详情
    public void getOrderDetails(JsonRequestBean bean, final int type) {
        subscribe(model.getOrderDetails(bean), new ResponseObserver<ZSReconcDetailsRs>(this, type) {
            @Override
            public void onSuccess(ZSReconcDetailsRs result) {
                // onOrderDetailsLoaded sees the result before onListLoaded does, and both get the
                // same object.
                view.onOrderDetailsLoaded(result, type);
                view.onListLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both failure callbacks run in this order, after the base handling.
                view.onRequestFailed(type);
                view.onLoadFailed(type);
            }
        });
    }

    //中商订单详情
    public void request(JsonRequestBean bean, final int type) {
        subscribe(model.request(bean), new ResponseObserver<ZSReconcDetailsRs>(this, type) {
            @Override
            public void onSuccess(ZSReconcDetailsRs result) {
                // Unlike getOrderDetails, only the list callback is told.
                view.onListLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onLoadFailed(type);
            }
        });
    }

    /**
     * All six values go under their own key names, with startslipTime and endslipTime spelled as
     * shown. The same bean shape feeds both getOrderDetails and request.
     */
    public JsonRequestBean buildParams(String shopId, String startslipTime, String endslipTime, String sendTypeFilter, String monthTime, String page) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("startslipTime", startslipTime);
        bean.addParams("endslipTime", endslipTime);
        bean.addParams("sendTypeFilter", sendTypeFilter);
        bean.addParams("monthTime", monthTime);
        bean.addParams("page", page);
        return bean;
    }
}
