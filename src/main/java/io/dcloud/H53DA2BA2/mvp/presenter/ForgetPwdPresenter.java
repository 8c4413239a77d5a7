/*
 * Drives the forgotten security password flow: a builder turns the mobile number, or the new
 * password, code, phone number and a type string, into a JsonRequestBean, and getVerifyCode or
 * resetSecurityPwd sends it through the ForgetPwdApi created in the constructor. Each call passes
 * its int type to the observer and hands it back unchanged to the view, on success and on error
 * alike, so the view can tell which request answered.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VerifyRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ForgetPwdApi;
import io.dcloud.H53DA2BA2.mvp.contract.ForgetPwdContract;

/**
 * Requests of ForgetSecurityPwdActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.IView> {

    private final ForgetPwdApi model;

    public ForgetPwdPresenter() {
        model = new ForgetPwdApi();
    }

    //查询验证码
    public void getVerifyCode(JsonRequestBean bean, final int type) {
        subscribe(model.getVerifyCode(bean), new ResponseObserver<VerifyRs>(this, type) {
            @Override
            public void onSuccess(VerifyRs result) {
                view.onVerifyCodeResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs before the view hears onRequestError, so the view is
                // called after the observer has dealt with the failure.
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //重置安全密码
    public void resetSecurityPwd(JsonRequestBean bean, final int type) {
        subscribe(model.resetSecurityPwd(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onSetPwdResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    public JsonRequestBean buildVerifyCodeParams(String mobile) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", mobile);
        return bean;
    }

    public JsonRequestBean buildResetPwdParams(String pwd, String verifyCode, String phoneNumber, String param4) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("pwd", pwd);
        bean.addParams("verifyCode", verifyCode);
        bean.addParams("phoneNumber", phoneNumber);
        // param4 goes under the key type; it is a string sent to the server, separate from the int
        // type that the request methods pass back to the view.
        bean.addParams("type", param4);
        return bean;
    }
}
