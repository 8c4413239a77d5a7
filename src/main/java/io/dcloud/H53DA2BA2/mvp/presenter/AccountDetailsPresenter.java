/*
 * Fetches account details for a shop through AccountDetailsApi and hands each result to the bound
 * view. A screen first builds a JsonRequestBean with one of the two params builders, then passes
 * it with a type to one of the two request methods. The same type is passed with every view
 * callback, so one screen can tell its requests apart. The presenter keeps no state besides the
 * api instance.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.AccountDetailsRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.AccountDetailsApi;
import io.dcloud.H53DA2BA2.mvp.contract.account;

/**
 * Requests of AccountDetailsCustomQueryFragment, AccountDetailsMonthlyQueryFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class AccountDetailsPresenter extends BasePresenter<account.AccountDetailsView> {

    private final AccountDetailsApi model;

    public AccountDetailsPresenter() {
        model = new AccountDetailsApi();
    }

    //超市查询账户详情
    public void loadAccountDetails(JsonRequestBean bean, final int type) {
        // On success the view gets two callbacks in this order, showAccountDetails then
        // onAccountDetailsResult, both with the same result and type.
        subscribe(model.loadAccountDetails(bean), new ResponseObserver<AccountDetailsRs>(this, type) {
            @Override
            public void onSuccess(AccountDetailsRs result) {
                view.showAccountDetails(result, type);
                view.onAccountDetailsResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // The observer's own error handling runs first; then the view is told to stop
                // loading for this type before it learns of the failure.
                super.onError(e);
                view.stopLoading(type);
                view.onRequestFailed(type);
            }
        });
    }

    //超市查询账户详情
    public void requestAccountDetails(JsonRequestBean bean, final int type) {
        // Same callbacks and error steps as loadAccountDetails; only the api call differs.
        subscribe(model.requestAccountDetails(bean), new ResponseObserver<AccountDetailsRs>(this, type) {
            @Override
            public void onSuccess(AccountDetailsRs result) {
                view.showAccountDetails(result, type);
                view.onAccountDetailsResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.stopLoading(type);
                view.onRequestFailed(type);
            }
        });
    }

    public JsonRequestBean getAccountDetailsParams(String shopId, String typeFilter, String startTime, String endTime, String pageNum) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("typeFilter", typeFilter);
        bean.addParams("startTime", startTime);
        bean.addParams("endTime", endTime);
        bean.addParams("pageNum", pageNum);
        return bean;
    }

    /**
     * Pages by pageIndex and filters by monthTime, where getAccountDetailsParams pages by pageNum
     * over a startTime and endTime range. All values are added unchecked, exactly as the caller
     * passes them.
     */
    public JsonRequestBean buildAccountDetailsParams(String shopId, String writeOffType, String monthTime, String pageIndex) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("writeOffType", writeOffType);
        bean.addParams("monthTime", monthTime);
        bean.addParams("pageIndex", pageIndex);
        return bean;
    }
}
