/*
 * Sends two password requests through one ForgetLoginPwdApi. sendVerifyCode posts a phone bean
 * from buildPhoneParams, and resetLoginPassword posts the bean from buildResetPasswordParams. Both
 * subscribe with the caller's type. Each answers through its own success callback, and both report
 * errors through onRequestFailed(type) after the base onError.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VerifyRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ForgetLoginPwdApi;
import io.dcloud.H53DA2BA2.mvp.contract.ForgetLoginPwdContract;

/**
 * Requests of ForgetLoginPwdActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ForgetLoginPwdPresenter extends BasePresenter<ForgetLoginPwdContract.IView> {

    private final ForgetLoginPwdApi model;

    public ForgetLoginPwdPresenter() {
        model = new ForgetLoginPwdApi();
    }

    //发送验证码
    public void sendVerifyCode(JsonRequestBean bean, final int type) {
        // Typed VerifyRs, so onVerifyCodeResult receives that type rather than BaseResult.
        subscribe(model.sendVerifyCode(bean), new ResponseObserver<VerifyRs>(this, type) {
            @Override
            public void onSuccess(VerifyRs result) {
                view.onVerifyCodeResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //重置登录密码
    public void resetLoginPassword(JsonRequestBean bean, final int type) {
        // Typed BaseResult, unlike sendVerifyCode.
        subscribe(model.resetLoginPassword(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onResetPasswordResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * The phone goes under the key phoneNumberStr, while buildResetPasswordParams uses
     * phoneNumber.
     */
    public JsonRequestBean buildPhoneParams(String phoneNumberStr) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("phoneNumberStr", phoneNumberStr);
        return bean;
    }

    /**
     * Takes five Strings in fixed positions: param4 goes under type and param5 under
     * encryptedOldPassword. Nothing is checked or changed here, so pwMd5 is sent exactly as
     * passed.
     */
    public JsonRequestBean buildResetPasswordParams(String phoneNumber, String pwMd5, String verifyCode, String param4, String param5) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("phoneNumber", phoneNumber);
        bean.addParams("pwMd5", pwMd5);
        bean.addParams("verifyCode", verifyCode);
        bean.addParams("type", param4);
        bean.addParams("encryptedOldPassword", param5);
        return bean;
    }
}
