/*
 * Adds a category. buildAddParams converts a CSAddClassifyBean into a request body with
 * RequestBodies.fromObject, and addClassify posts it through AddClassifyApi. Success reaches
 * onAddResult and failure onRequestError, each with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.CSAddClassifyBean;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.AddClassifyApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.AddClassifyContract;

/**
 * Requests of AddClassifyActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class AddClassifyPresenter extends BasePresenter<AddClassifyContract.AddClassifyView> {

    private final AddClassifyApi model;

    public AddClassifyPresenter() {
        model = new AddClassifyApi();
    }

    //超市添加分类
    public void addClassify(JsonRequestBean bean, final int type) {
        subscribe(model.addClassify(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                // The response is the generic Base type, passed on as it arrives.
                view.onAddResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // The observer's default error handling runs before the view is told.
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    public JsonRequestBean buildAddParams(CSAddClassifyBean addClassifyBean) {
        return RequestBodies.fromObject(addClassifyBean);
    }
}
