/*
 * Fetches the business category list under one parent id and hands it to showCategories, or calls
 * onRequestFailed after the base error handling; both paths pass back the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BusinessCategoryListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.TwoStageApi;
import io.dcloud.H53DA2BA2.mvp.contract.TwoStageContract;

/**
 * Requests of TwoLevelShopZoomFragment, TwoStageFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class TwoStagePresenter extends BasePresenter<TwoStageContract.View2> {

    private final TwoStageApi model;

    public TwoStagePresenter() {
        model = new TwoStageApi();
    }

    //查询分类列表
    public void loadCategoryList(JsonRequestBean bean, final int type) {
        subscribe(model.loadCategoryList(bean), new ResponseObserver<BusinessCategoryListResult>(this, type) {
            @Override
            public void onSuccess(BusinessCategoryListResult result) {
                view.showCategories(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs before the view callback, so the base observer's error
                // handling still takes place.
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * Only one key, parentId, is sent, as the string passed with no check for null or empty. The
     * returned bean is the input loadCategoryList takes.
     */
    public JsonRequestBean buildCategoryParams(String parentId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("parentId", parentId);
        return bean;
    }
}
