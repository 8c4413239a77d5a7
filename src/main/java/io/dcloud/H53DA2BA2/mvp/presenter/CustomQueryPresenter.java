/*
 * Runs a custom reconciliation query for one shop over a time range, one page at a time.
 * createRequest packs the shop id, the start and end times and the page number into a bean. send
 * posts the bean through CustomQueryApi and gives the view either the ReconciliationRs or a
 * failure signal, each with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.ReconciliationRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.CustomQueryApi;
import io.dcloud.H53DA2BA2.mvp.contract.CustomQueryContract;

/**
 * Requests of ReconciliationCustomQueryFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class CustomQueryPresenter extends BasePresenter<CustomQueryContract.CustomQueryView> {

    private final CustomQueryApi model;

    public CustomQueryPresenter() {
        model = new CustomQueryApi();
    }

    //自定义查询超市发送
    public void send(JsonRequestBean bean, final int type) {
        subscribe(model.send(bean), new ResponseObserver<ReconciliationRs>(this, type) {
            @Override
            public void onSuccess(ReconciliationRs result) {
                view.onReconciliationLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // onRequestFailed runs after the base error handling and receives no error
                // details.
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * All four values stay strings and are not checked against each other here. For example, a
     * start time later than the end time is passed on as given.
     */
    public JsonRequestBean createRequest(String shopId, String startTime, String endTime, String pageNum) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("startTime", startTime);
        bean.addParams("endTime", endTime);
        bean.addParams("pageNum", pageNum);
        return bean;
    }
}
