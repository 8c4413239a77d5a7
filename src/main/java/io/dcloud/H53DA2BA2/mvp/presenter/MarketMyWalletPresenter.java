/*
 * Handles the supermarket wallet screen: bank cards, service-fee payment and balance. The card and
 * fee requests take a plain Map, built here by buildBankCardParams or buildServiceFeeParams. That
 * Map is turned into a body through RequestBodies.fromMap when the call is made. The balance
 * request takes a JsonRequestBean from buildBalanceParams. Results go to onBankCardsResult,
 * onServiceFeePayResult or onBalanceResult with the caller's type. Every failure runs the base
 * observer's onError and then view.onRequestFailed(type).
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WxPayResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MarketMyWalletApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.MarketMyWalletContract;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests of MarketMyWalletActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class MarketMyWalletPresenter extends BasePresenter<MarketMyWalletContract.View> {

    /**
     * Created in the constructor and used by all three requests.
     */
    private final MarketMyWalletApi model;

    public MarketMyWalletPresenter() {
        model = new MarketMyWalletApi();
    }

    //超市银行卡
    public void requestBankCards(Map<String,Object> params, final int type) {
        // The map becomes a body through RequestBodies.fromMap at the moment the api call is
        // built, not earlier.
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

    //超市服务费缴费
    public void requestServiceFeePayment(Map<String,Object> params, final int type) {
        // The reply is typed as WxPayResult and is handed to the view with the type.
        subscribe(model.requestServiceFeePayment(RequestBodies.fromMap(params)), new ResponseObserver<WxPayResult>(this, type) {
            @Override
            public void onSuccess(WxPayResult result) {
                view.onServiceFeePayResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //超市余额
    public void requestBalance(JsonRequestBean bean, final int type) {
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
     * cmd and userId are the only keys. Because HashMap keeps no key order, their order in the
     * body is not fixed.
     */
    public Map<String, Object> buildBankCardParams(String cmd, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", cmd);
        params.put("userId", userId);
        return params;
    }

    /**
     * The amount stays a String, under absAmount, exactly as the caller passes it; nothing here
     * parses it or checks its range.
     */
    public Map<String, Object> buildServiceFeeParams(String absAmount, String shopId) {
        Map<String, Object> params = new HashMap<>();
        params.put("absAmount", absAmount);
        params.put("shopId", shopId);
        return params;
    }

    /**
     * Returns a bean with no params added, so the balance request carries no fields from this
     * presenter.
     */
    public JsonRequestBean buildBalanceParams() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }
}
