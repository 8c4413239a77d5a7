/*
 * Loads supermarket account details and monthly bill logs. Each request method subscribes an API
 * call with a ResponseObserver that carries the caller's type. Success goes to a view callback
 * specific to the result, and failure goes to the shared onLoadFailed. Two builders produce
 * request beans with different key sets.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.AccountDetailsRs;
import io.dcloud.H53DA2BA2.bean.QueryBillsLogRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ReconciliationApi;
import io.dcloud.H53DA2BA2.mvp.contract.ReconciliationContract;

/**
 * Requests of ReconciliationDetailedActivity, ZSMonthlyQueryFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ReconciliationPresenter extends BasePresenter<ReconciliationContract.Callback> {

    private final ReconciliationApi model;

    public ReconciliationPresenter() {
        model = new ReconciliationApi();
    }

    //超市账户详情
    public void requestAccountDetails(JsonRequestBean bean, final int type) {
        subscribe(model.requestAccountDetails(bean), new ResponseObserver<AccountDetailsRs>(this, type) {
            @Override
            public void onSuccess(AccountDetailsRs result) {
                view.onAccountDetailsLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both requests report failure through onLoadFailed, so a view running both at
                // once can tell them apart only by the type value it passed in.
                view.onLoadFailed(type);
            }
        });
    }

    //超市查询账单日志
    public void queryBillsLog(JsonRequestBean bean, final int type) {
        subscribe(model.queryBillsLog(bean), new ResponseObserver<QueryBillsLogRs>(this, type) {
            @Override
            public void onSuccess(QueryBillsLogRs result) {
                view.onBillsLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
            }
        });
    }

    /**
     * Pages by a key named page, while buildBillsParams uses pageIndex. Values pass through as
     * Strings with no checks.
     */
    public JsonRequestBean buildParams(String startTime, String endTime, String accountType, String page) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("startTime", startTime);
        bean.addParams("endTime", endTime);
        bean.addParams("accountType", accountType);
        bean.addParams("page", page);
        return bean;
    }

    /**
     * Values are added as given, in the order shopId, monthTime, pageIndex. Nothing here validates
     * or formats the month.
     */
    public JsonRequestBean buildBillsParams(String shopId, String monthTime, String pageIndex) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("monthTime", monthTime);
        bean.addParams("pageIndex", pageIndex);
        return bean;
    }
}
