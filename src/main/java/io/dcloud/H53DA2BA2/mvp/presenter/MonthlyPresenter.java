/*
 * Sends a supermarket write-off record query through a MonthlyApi and hands the outcome to the
 * MonthlyContract view. A caller builds the request with writeOffRecordParams and passes it to
 * requestWriteOffRecords. The same type value comes back to onWriteOffRecords on success or to
 * onRequestEnd on error, so the view can tell which load finished.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.MarketWriteOffRecordRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MonthlyApi;
import io.dcloud.H53DA2BA2.mvp.contract.MonthlyContract;

/**
 * Requests of MarketOrderMonthlyDetailsFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class MonthlyPresenter extends BasePresenter<MonthlyContract.View> {

    private final MonthlyApi model;

    public MonthlyPresenter() {
        model = new MonthlyApi();
    }

    //超市核销记录
    public void requestWriteOffRecords(JsonRequestBean bean, final int type) {
        // type must be final because the anonymous observer captures it. The bean goes to the api
        // as the caller built it.
        subscribe(model.requestWriteOffRecords(bean), new ResponseObserver<MarketWriteOffRecordRs>(this, type) {
            @Override
            public void onSuccess(MarketWriteOffRecordRs result) {
                view.onWriteOffRecords(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs before the view is told the request ended.
                super.onError(e);
                view.onRequestEnd(type);
            }
        });
    }

    /**
     * All four values are sent as strings under their own names. Unlike the bill presenter's
     * builder, no page size is added.
     */
    public JsonRequestBean writeOffRecordParams(String shopId, String filterType, String selectedMonth, String page) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("filterType", filterType);
        bean.addParams("selectedMonth", selectedMonth);
        bean.addParams("page", page);
        return bean;
    }
}
