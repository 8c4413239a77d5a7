/*
 * Loads the business category list through BusinessCategoryApi. buildCategoryParams gives an empty
 * request bean and getBusinessCategoryList sends it. The view then receives either the list or
 * onRequestFailed with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BusinessCategoryListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.BusinessCategoryApi;
import io.dcloud.H53DA2BA2.mvp.contract.BusinessCategoryContract;

/**
 * Requests of BusinessCategoryActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class BusinessCategoryPresenter extends BasePresenter<BusinessCategoryContract.CategoryView> {

    private final BusinessCategoryApi model;

    public BusinessCategoryPresenter() {
        model = new BusinessCategoryApi();
    }

    //查询营业分类列表
    public void getBusinessCategoryList(JsonRequestBean bean, final int type) {
        // type is captured by the observer, so the result and the failure notice both carry the
        // number the caller passed.
        subscribe(model.getBusinessCategoryList(bean), new ResponseObserver<BusinessCategoryListResult>(this, type) {
            @Override
            public void onSuccess(BusinessCategoryListResult result) {
                view.onBusinessCategoryList(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * No keys are added, so the request carries no filter, and a new bean is made on every call.
     */
    public JsonRequestBean buildCategoryParams() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }
}
