/*
 * Sends three phone and SMS requests through one ForgetPasswordApi and reports to a
 * ForgetPasswordContract.Callback. sendSmsCode and sendSms both answer through onSendSmsResult, so
 * only the type passed in tells the view which one finished. On failure each request calls
 * super.onError, then onRequestError(type), then hideLoading(type). The builders pack the phone
 * number under either mobile or phoneStr, with an optional type key.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ForgetPasswordApi;
import io.dcloud.H53DA2BA2.mvp.contract.ForgetPasswordContract;

/**
 * Requests of SupermarketForgetPasswordActivity, ZsStaffForgetPasswordActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.Callback> {

    /**
     * The constructor creates this once, and all three request methods share it.
     */
    private final ForgetPasswordApi model;

    public ForgetPasswordPresenter() {
        model = new ForgetPasswordApi();
    }

    //中商员工发送短信码
    public void sendSmsCode(JsonRequestBean bean, final int type) {
        subscribe(model.sendSmsCode(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onSendSmsResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error path ends with hideLoading, after the error has been reported. Every
                // request in this class ends its error path the same way.
                view.onRequestError(type);
                view.hideLoading(type);
            }
        });
    }

    //中商员工检查手机
    public void checkPhone(JsonRequestBean bean, final int type) {
        // Answers through onCheckPhoneResult, the one success callback here that is not shared.
        subscribe(model.checkPhone(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onCheckPhoneResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
                view.hideLoading(type);
            }
        });
    }

    //中商员工发送短信
    public void sendSms(JsonRequestBean bean, final int type) {
        // Reports success through the same onSendSmsResult as sendSmsCode.
        subscribe(model.sendSms(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onSendSmsResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
                view.hideLoading(type);
            }
        });
    }

    /**
     * etPhone goes under mobile and rEGIST_SMS under type. For example, ("555", "1") gives
     * mobile=555 and type=1.
     */
    public JsonRequestBean buildSmsRequest(String etPhone, String rEGIST_SMS) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", etPhone);
        bean.addParams("type", rEGIST_SMS);
        return bean;
    }

    /**
     * Puts the phone under the key phoneStr, not the key mobile that buildSmsRequest uses.
     */
    public JsonRequestBean buildPhoneParams(String phoneStr) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("phoneStr", phoneStr);
        return bean;
    }

    /**
     * Uses the same phoneStr key as buildPhoneParams, plus type from param2. For example, ("555",
     * "2") gives phoneStr=555 and type=2.
     */
    public JsonRequestBean buildSmsParams(String phoneStr, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("phoneStr", phoneStr);
        bean.addParams("type", param2);
        return bean;
    }
}
