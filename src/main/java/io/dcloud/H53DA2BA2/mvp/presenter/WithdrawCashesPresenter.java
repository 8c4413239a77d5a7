/*
 * Loads one page of supermarket withdrawal records. buildPageParams makes a bean holding only
 * pageIndex, and loadRecords sends it. The parsed records go to onRecordsLoaded; on failure, after
 * the base error handling, the view gets onRequestError. Both paths pass back the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.MarketTXRecordRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.WithdrawCashesApi;
import io.dcloud.H53DA2BA2.mvp.contract.WithdrawCashesContract;

/**
 * Requests of MarketWithdrawCashesRecordActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class WithdrawCashesPresenter extends BasePresenter<WithdrawCashesContract.MvpView> {

    private final WithdrawCashesApi model;

    public WithdrawCashesPresenter() {
        model = new WithdrawCashesApi();
    }

    //超市查询记录
    public void loadRecords(JsonRequestBean bean, final int type) {
        subscribe(model.loadRecords(bean), new ResponseObserver<MarketTXRecordRs>(this, type) {
            @Override
            public void onSuccess(MarketTXRecordRs result) {
                view.onRecordsLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    /**
     * pageIndex is sent as the string passed, for example "1". No other key is added, so the
     * request carries no shop id or date range.
     */
    public JsonRequestBean buildPageParams(String pageIndex) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("pageIndex", pageIndex);
        return bean;
    }
}
