/*
 * Runs the supermarket withdrawal screen: it loads the bank cards and the current balance, then
 * submits a withdrawal. The card and withdrawal requests take Maps from buildBankCardParams and
 * buildWithdrawParams, which RequestBodies.fromMap converts when the call is made. The balance
 * request uses the empty JsonRequestBean from buildBalanceParams. Results reach onBankCardsResult,
 * onWithdrawResult or onBalanceResult with the caller's type. Any failure runs the base observer's
 * onError and then view.onRequestFailed(type). The class keeps no state beyond its api, so the
 * order of the three calls is up to the caller.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MarketPutForwardApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.MarketPutForwardContract;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests of MarketPutForwardActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class MarketPutForwardPresenter extends BasePresenter<MarketPutForwardContract.View> {

    /**
     * Created in the constructor and used by all three requests.
     */
    private final MarketPutForwardApi model;

    public MarketPutForwardPresenter() {
        model = new MarketPutForwardApi();
    }

    //超市提现超市银行卡
    public void requestBankCards(Map<String,Object> params, final int type) {
        subscribe(model.requestBankCards(RequestBodies.fromMap(params)), new ResponseObserver<BankCardRs>(this, type) {
            @Override
            public void onSuccess(BankCardRs result) {
                view.onBankCardsResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //超市提现
    public void requestWithdraw(Map<String,Object> params, final int type) {
        // The withdrawal reply is read only as Base, with no typed payload.
        subscribe(model.requestWithdraw(RequestBodies.fromMap(params)), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onWithdrawResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //超市提现超市余额
    public void requestBalance(JsonRequestBean bean, final int type) {
        // The balance reply is a BaseResult, the same type the wallet screen's balance request
        // uses.
        subscribe(model.requestBalance(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onBalanceResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * cmd and userId are the only keys, and since this is a HashMap their order in the body is not
     * fixed.
     */
    public Map<String, Object> buildBankCardParams(String cmd, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", cmd);
        params.put("userId", userId);
        return params;
    }

    /**
     * No params are added, so the balance call sends an empty bean.
     */
    public JsonRequestBean buildBalanceParams() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }

    /**
     * Four keys, with param3 sent under sourceType. The amount stays a String exactly as the
     * caller passes it; nothing here parses it or checks its range.
     */
    public Map<String, Object> buildWithdrawParams(String amount, String id, String param3, String cardNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("id", id);
        params.put("sourceType", param3);
        params.put("cardNo", cardNo);
        return params;
    }
}
