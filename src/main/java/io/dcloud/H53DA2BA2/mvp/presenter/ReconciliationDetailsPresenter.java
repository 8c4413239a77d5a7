/*
 * Fetches one page of reconciliation details. getDetailsParams packs the date range, account type
 * and page into a bean, and getReconcDetails sends that bean and hands the parsed result to the
 * view with the caller's type. The type value is the only link between a reply and its request.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.ZSReconcDetailsRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ReconciliationDetailsApi;
import io.dcloud.H53DA2BA2.mvp.contract.ReconciliationDetailsContract;

/**
 * Requests of ZSReconciliationDetailsActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ReconciliationDetailsPresenter extends BasePresenter<ReconciliationDetailsContract.ReconciliationDetailsView> {

    private final ReconciliationDetailsApi model;

    public ReconciliationDetailsPresenter() {
        model = new ReconciliationDetailsApi();
    }

    //中商查询对账详情
    public void getReconcDetails(JsonRequestBean bean, final int type) {
        subscribe(model.getReconcDetails(bean), new ResponseObserver<ZSReconcDetailsRs>(this, type) {
            @Override
            public void onSuccess(ZSReconcDetailsRs result) {
                view.onReconcDetailsResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure, the view gets onRequestFinished after the base observer's own error
                // handling. Success makes no such call here.
                view.onRequestFinished(type);
            }
        });
    }

    public JsonRequestBean getDetailsParams(String startTime, String endTime, String param3, String page) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("startTime", startTime);
        bean.addParams("endTime", endTime);
        // The third argument is sent under the key accountType. The four keys match those of
        // ReconciliationPresenter.buildParams.
        bean.addParams("accountType", param3);
        bean.addParams("page", page);
        return bean;
    }
}
