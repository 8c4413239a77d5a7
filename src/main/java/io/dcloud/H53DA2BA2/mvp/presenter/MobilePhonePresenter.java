/*
 * Supports phone verification when binding a bank card. getVerifyCode asks for a code for a mobile
 * number, and bindBankCard submits the card details along with a code. The beans come from
 * buildVerifyCodeParams and buildBindCardParams. A VerifyRs goes to onVerifyCodeResult and a
 * BaseResult to onBindCardResult, each with the caller's type. Both failures run the base
 * observer's onError and then view.onRequestError(type), so only type separates them.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VerifyRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MobilePhoneApi;
import io.dcloud.H53DA2BA2.mvp.contract.MobilePhoneContract;

/**
 * Requests of MobilePhoneVerificActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class MobilePhonePresenter extends BasePresenter<MobilePhoneContract.IView> {

    /**
     * Created in the constructor and shared by both requests.
     */
    private final MobilePhoneApi model;

    public MobilePhonePresenter() {
        model = new MobilePhoneApi();
    }

    //手机号手机查询验证码
    public void getVerifyCode(JsonRequestBean bean, final int type) {
        subscribe(model.getVerifyCode(bean), new ResponseObserver<VerifyRs>(this, type) {
            @Override
            public void onSuccess(VerifyRs result) {
                view.onVerifyCodeResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //绑定银行卡
    public void bindBankCard(JsonRequestBean bean, final int type) {
        subscribe(model.bindBankCard(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onBindCardResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    /**
     * A single key, mobile.
     */
    public JsonRequestBean buildVerifyCodeParams(String mobile) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        return bean;
    }

    /**
     * Eight keys, with param5 sent under cmd and param7 under step. verifyCode comes from the
     * caller, because this class keeps nothing from an earlier getVerifyCode reply.
     */
    public JsonRequestBean buildBindCardParams(String bankCardNumber, String bankCardName, String phone, String idNumber, String param5, String securityCode, String param7, String verifyCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("bankCardNumber", bankCardNumber);
        bean.addParams("bankCardName", bankCardName);
        bean.addParams("phone", phone);
        bean.addParams("idNumber", idNumber);
        bean.addParams("cmd", param5);
        bean.addParams("securityCode", securityCode);
        bean.addParams("step", param7);
        bean.addParams("verifyCode", verifyCode);
        return bean;
    }
}
