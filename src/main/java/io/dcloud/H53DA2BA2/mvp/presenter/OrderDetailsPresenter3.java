/*
 * Loads one staff order's details by order code through an OrderDetailsApi3. orderDetailsParams
 * wraps the code, and requestOrderDetails sends it. Success goes to showOrderDetails and an error
 * goes to hideLoading, each with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.CosmeticOrderDetails;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.OrderDetailsApi3;
import io.dcloud.H53DA2BA2.mvp.contract.OrderDetailsContract3;

/**
 * Requests of ZsStaffOrderDetailsActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class OrderDetailsPresenter3 extends BasePresenter<OrderDetailsContract3.OrderDetailsView> {

    private final OrderDetailsApi3 model;

    public OrderDetailsPresenter3() {
        model = new OrderDetailsApi3();
    }

    //中商员工订单详情
    public void requestOrderDetails(JsonRequestBean bean, final int type) {
        subscribe(model.requestOrderDetails(bean), new ResponseObserver<CosmeticOrderDetails>(this, type) {
            @Override
            public void onSuccess(CosmeticOrderDetails result) {
                view.showOrderDetails(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the view gets only hideLoading and no separate failure callback.
                view.hideLoading(type);
            }
        });
    }

    /**
     * The order code is the only value sent.
     */
    public JsonRequestBean orderDetailsParams(String orderCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderCode", orderCode);
        return bean;
    }
}
