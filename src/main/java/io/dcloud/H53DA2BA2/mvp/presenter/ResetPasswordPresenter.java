/*
 * Resets a password with a verification code. resetPassword sends a prepared bean and returns the
 * result to the view with the caller's type; on failure it sends an error signal and then a
 * hide-loading signal. Two builders take the same four values in the same order but write them
 * under different key names.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ResetPasswordApi;
import io.dcloud.H53DA2BA2.mvp.contract.ResetPasswordContract;

/**
 * Requests of SupermarketForgetPasswordSecondActivity, ZsStaffForgetPasswordSecondActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordContract.Callback> {

    private final ResetPasswordApi model;

    public ResetPasswordPresenter() {
        model = new ResetPasswordApi();
    }

    //中商员工重置密码
    public void resetPassword(JsonRequestBean bean, final int type) {
        subscribe(model.resetPassword(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onResetPasswordResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // onRequestError is called before hideLoading, and both run after the base
                // observer's error handling.
                view.onRequestError(type);
                view.hideLoading(type);
            }
        });
    }

    public JsonRequestBean buildResetParams(String pwdStr, String rEGIST_SMS, String code, String phone) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("pwdStr", pwdStr);
        bean.addParams("rEGIST_SMS", rEGIST_SMS);
        bean.addParams("code", code);
        bean.addParams("phone", phone);
        return bean;
    }

    /**
     * Same argument order as buildResetParams (password, type, code, phone). The keys, though, are
     * password, type, code and mobile instead of pwdStr, rEGIST_SMS, code and phone.
     */
    public JsonRequestBean buildResetRequest(String param1, String rEGIST_SMS, String verificationCode, String phone) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("password", param1);
        bean.addParams("type", rEGIST_SMS);
        bean.addParams("code", verificationCode);
        bean.addParams("mobile", phone);
        return bean;
    }
}
