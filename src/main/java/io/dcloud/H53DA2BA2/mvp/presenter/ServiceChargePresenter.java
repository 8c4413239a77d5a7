/*
 * Fetches service-charge records for a shop and date range. buildServiceChargeParams assembles the
 * request body, and queryServiceCharges sends it through the API object created in the
 * constructor. The int type travels with the request to whichever view callback answers.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ServiceChargeApi;
import io.dcloud.H53DA2BA2.mvp.contract.ServiceChargeContract;

/**
 * Requests of ServiceChargeActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ServiceChargePresenter extends BasePresenter<ServiceChargeContract.View> {

    private final ServiceChargeApi model;

    public ServiceChargePresenter() {
        model = new ServiceChargeApi();
    }

    //查询服务费用
    public void queryServiceCharges(JsonRequestBean bean, final int type) {
        // The observer is given this presenter and type. onSuccess hands the
        // WriteOffTheTicketResult to view.onResult with that same type, so the view can tell which
        // call answered.
        subscribe(model.queryServiceCharges(bean), new ResponseObserver<WriteOffTheTicketResult>(this, type) {
            @Override
            public void onSuccess(WriteOffTheTicketResult result) {
                view.onResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, and then the view learns of the failure through
                // onStateChanged with the same type.
                super.onError(e);
                view.onStateChanged(type);
            }
        });
    }

    /**
     * All four values are strings added unchanged, pageIndex included, and each call builds a new
     * bean.
     */
    public JsonRequestBean buildServiceChargeParams(String shopId, String startTime, String endTime, String pageIndex) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("startTime", startTime);
        bean.addParams("endTime", endTime);
        bean.addParams("pageIndex", pageIndex);
        return bean;
    }
}
