/*
 * Backs the card-binding verification step. sendSmsCode asks for an SMS code, and bindCard submits
 * the card details together with a code. The beans come from buildSmsParams and
 * buildBindCardParams. Success lands in onSmsSent or onBindResult with the caller's type. Either
 * failure runs the base observer's onError and then view.onError(type). Nothing in this class
 * makes sendSmsCode run before bindCard; the caller supplies smsCode itself.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MarketBindCardApi;
import io.dcloud.H53DA2BA2.mvp.contract.MarketBindCardContract;

/**
 * Requests of MarketBindCardVerificActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class MarketBindCardPresenter extends BasePresenter<MarketBindCardContract.View> {

    /**
     * Created in the constructor and shared by both requests.
     */
    private final MarketBindCardApi model;

    public MarketBindCardPresenter() {
        model = new MarketBindCardApi();
    }

    //超市发送短信码
    public void sendSmsCode(JsonRequestBean bean, final int type) {
        subscribe(model.sendSmsCode(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onSmsSent(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // bindCard uses the same failure callback, so type alone tells the view which
                // request failed.
                view.onError(type);
            }
        });
    }

    //超市绑定卡超市绑定卡
    public void bindCard(JsonRequestBean bean, final int type) {
        subscribe(model.bindCard(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onBindResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onError(type);
            }
        });
    }

    /**
     * The second argument is sent under the key bANK_SMS, spelled exactly as the parameter name.
     */
    public JsonRequestBean buildSmsParams(String phoneNumber, String bANK_SMS) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("phoneNumber", phoneNumber);
        bean.addParams("bANK_SMS", bANK_SMS);
        return bean;
    }

    /**
     * Seven keys. param2 is sent under cmd and param6 under step, and the other arguments go under
     * their own names, with smsCode added last.
     */
    public JsonRequestBean buildBindCardParams(String idNumber, String param2, String bankCardNumber, String phoneNumber, String bankCardName, String param6, String smsCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("idNumber", idNumber);
        bean.addParams("cmd", param2);
        bean.addParams("bankCardNumber", bankCardNumber);
        bean.addParams("phoneNumber", phoneNumber);
        bean.addParams("bankCardName", bankCardName);
        bean.addParams("step", param6);
        bean.addParams("smsCode", smsCode);
        return bean;
    }
}
