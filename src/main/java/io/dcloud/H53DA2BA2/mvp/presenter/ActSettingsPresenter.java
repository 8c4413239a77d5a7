/*
 * Submits activity settings as a JSON body. The screen turns its JSON string into a
 * JsonRequestBean with buildParams, then sends it through request. Success arrives at
 * onActGoodsAdded and failure at onRequestError, both with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ActSettingsApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.ActSettingsContract;

/**
 * Requests of ActSettingsActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ActSettingsPresenter extends BasePresenter<ActSettingsContract.View2> {

    private final ActSettingsApi model;

    public ActSettingsPresenter() {
        model = new ActSettingsApi();
    }

    //活动设置
    public void request(JsonRequestBean bean, final int type) {
        subscribe(model.request(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onActGoodsAdded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    public JsonRequestBean buildParams(String json) {
        // The string is passed to RequestBodies.fromJson unchanged; no parsing or checks happen in
        // this presenter.
        return RequestBodies.fromJson(json);
    }
}
