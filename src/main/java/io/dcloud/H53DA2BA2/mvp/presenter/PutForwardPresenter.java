/*
 * Runs three withdrawal-related requests through one PutForwardApi instance: the bank card list,
 * the balance, and the withdrawal application. Each request is paired with a build...Params method
 * that turns one caller string into a JsonRequestBean. Success goes to a view callback specific to
 * that request, together with the caller's type. Every failure runs the base error handling and
 * then calls view.onLoadFailed(type). The view can therefore tell which request failed only from
 * the type it passed in.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.PutForwardApi;
import io.dcloud.H53DA2BA2.mvp.contract.PutForwardContract;

/**
 * Requests of PutForwardActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class PutForwardPresenter extends BasePresenter<PutForwardContract.PutForwardView> {

    private final PutForwardApi model;

    public PutForwardPresenter() {
        model = new PutForwardApi();
    }

    //提现查询银行卡列表
    public void getBankCardList(JsonRequestBean bean, final int type) {
        subscribe(model.getBankCardList(bean), new ResponseObserver<BankCardRs>(this, type) {
            @Override
            public void onSuccess(BankCardRs result) {
                view.onBankCardsLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
            }
        });
    }

    //查询余额
    public void getBalance(JsonRequestBean bean, final int type) {
        subscribe(model.getBalance(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onBalanceLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
            }
        });
    }

    //申请提现
    public void applyPutForward(JsonRequestBean bean, final int type) {
        subscribe(model.applyPutForward(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onApplyResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
            }
        });
    }

    public JsonRequestBean buildBankCardListParams(String param1) {
        JsonRequestBean bean = new JsonRequestBean();
        // param1 is sent under the key cmd, unchanged.
        bean.addParams("cmd", param1);
        return bean;
    }

    public JsonRequestBean buildBalanceParams(String cashierId) {
        JsonRequestBean bean = new JsonRequestBean();
        // cashierId is the only key this builder adds for the balance request.
        bean.addParams("cashierId", cashierId);
        return bean;
    }

    public JsonRequestBean buildApplyParams(String money) {
        JsonRequestBean bean = new JsonRequestBean();
        // money is passed through as the caller's string, with no formatting or range checks here.
        bean.addParams("money", money);
        return bean;
    }
}
