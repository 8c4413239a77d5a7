/*
 * Sends one account-details request for a shop via AccountDetailsApi2 and reports back to the view
 * with the caller's type. buildDetailsRequest prepares the bean that send expects, and the
 * presenter holds only the api instance.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.AccountDetailsRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.AccountDetailsApi2;
import io.dcloud.H53DA2BA2.mvp.contract.AccountDetailsContract;

/**
 * Requests of MarketZcZrDetailedFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class AccountDetailsPresenter2 extends BasePresenter<AccountDetailsContract.View2> {

    private final AccountDetailsApi2 model;

    public AccountDetailsPresenter2() {
        model = new AccountDetailsApi2();
    }

    //超市发送
    public void send(JsonRequestBean bean, final int type) {
        subscribe(model.send(bean), new ResponseObserver<AccountDetailsRs>(this, type) {
            @Override
            public void onSuccess(AccountDetailsRs result) {
                // Success calls only onAccountDetailsResult; there is no showAccountDetails step
                // here.
                view.onAccountDetailsResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // The observer's default handling runs before the view hears of the failure, and
                // no stopLoading call follows.
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    public JsonRequestBean buildDetailsRequest(String shopId, String accountId, String pageNum) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("accountId", accountId);
        bean.addParams("pageNum", pageNum);
        return bean;
    }
}
