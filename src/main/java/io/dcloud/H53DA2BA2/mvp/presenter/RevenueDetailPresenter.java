/*
 * Loads a page of staff earnings details. buildParams packs the states filter and page number, and
 * request sends the bean and passes the result to showDetails with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.REDetailBean;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.RevenueDetailApi;
import io.dcloud.H53DA2BA2.mvp.contract.RevenueDetailContract;

/**
 * Requests of RevenueAndExpenditureDetailFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class RevenueDetailPresenter extends BasePresenter<RevenueDetailContract.View> {

    private final RevenueDetailApi model;

    public RevenueDetailPresenter() {
        model = new RevenueDetailApi();
    }

    //中商员工收益详情
    public void request(JsonRequestBean bean, final int type) {
        subscribe(model.request(bean), new ResponseObserver<REDetailBean>(this, type) {
            @Override
            public void onSuccess(REDetailBean result) {
                view.showDetails(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failure only hides loading after the base observer runs; no error callback
                // reaches the view here.
                view.hideLoading(type);
            }
        });
    }

    public JsonRequestBean buildParams(String states, String page) {
        JsonRequestBean bean = new JsonRequestBean();
        // Both values are Strings added unchecked, so a page such as 1 must be passed as the text
        // "1".
        bean.addParams("states", states);
        bean.addParams("page", page);
        return bean;
    }
}
