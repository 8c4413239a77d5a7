/*
 * Pages through skin-care records for a shop. buildRecordParams builds the body and
 * requestSkinCareRecords posts it. The SkinCareRecord goes to view.onRecordsResult and a failure
 * to view.onRequestError, both with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.SkinCareRecord;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.SkinCareRecordApi;
import io.dcloud.H53DA2BA2.mvp.contract.SkinCareRecordContract;

/**
 * Requests of SkinCareRecordActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class SkinCareRecordPresenter extends BasePresenter<SkinCareRecordContract.View> {

    private final SkinCareRecordApi model;

    public SkinCareRecordPresenter() {
        model = new SkinCareRecordApi();
    }

    //化妆品护肤记录
    public void requestSkinCareRecords(JsonRequestBean bean, final int type) {
        subscribe(model.requestSkinCareRecords(bean), new ResponseObserver<SkinCareRecord>(this, type) {
            @Override
            public void onSuccess(SkinCareRecord result) {
                view.onRecordsResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Base handling runs before the view is told, and no result object reaches the
                // view on failure.
                view.onRequestError(type);
            }
        });
    }

    /**
     * page and shopId keep their names as keys, but param2 is sent as "status". Each call makes a
     * fresh bean, so moving to another page needs a new bean with all three values.
     */
    public JsonRequestBean buildRecordParams(String page, String param2, String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("page", page);
        bean.addParams("status", param2);
        bean.addParams("shopId", shopId);
        return bean;
    }
}
