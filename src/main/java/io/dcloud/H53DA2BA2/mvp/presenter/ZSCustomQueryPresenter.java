/*
 * Fetches a shop's bill log for a date range and page. buildBillsParams packs the four values into
 * a request bean, and loadBills subscribes to the API call with it. Either the result or the
 * failure goes back to the view together with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.QueryBillsLogRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ZSCustomQueryApi;
import io.dcloud.H53DA2BA2.mvp.contract.ZSCustomQueryContract;

/**
 * Requests of ZSCustomQueryFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ZSCustomQueryPresenter extends BasePresenter<ZSCustomQueryContract.View> {

    /**
     * Built once in the constructor; loadBills is its only user.
     */
    private final ZSCustomQueryApi model;

    public ZSCustomQueryPresenter() {
        model = new ZSCustomQueryApi();
    }

    //中商查询账单
    public void loadBills(JsonRequestBean bean, final int type) {
        // type reaches the view on both outcomes, so the view can match an answer or a failure to
        // the request that caused it.
        subscribe(model.loadBills(bean), new ResponseObserver<QueryBillsLogRs>(this, type) {
            @Override
            public void onSuccess(QueryBillsLogRs result) {
                view.onBillsLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's error handling runs first; only then is the view told that
                // the load failed.
                super.onError(e);
                view.onLoadFailed(type);
            }
        });
    }

    public JsonRequestBean buildBillsParams(String shopId, String start, String end, String page) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("start", start);
        bean.addParams("end", end);
        bean.addParams("page", page);
        return bean;
    }
}
