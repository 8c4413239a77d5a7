/*
 * Handles the merchant sign-up step: sending an SMS code, then registering with that code. Both
 * requests pass the caller's type to ResponseObserver, deliver success to their own view callback,
 * and report failure through the shared onRequestFailed. The builders put the phone and code type
 * under the mobile and type keys, which both requests share.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.RegisterApi;
import io.dcloud.H53DA2BA2.mvp.contract.RegisterContract;

/**
 * Requests of MerchantRegistTwoActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.View2> {

    private final RegisterApi model;

    public RegisterPresenter() {
        model = new RegisterApi();
    }

    //发送短信码
    public void sendSmsCode(JsonRequestBean bean, final int type) {
        subscribe(model.sendSmsCode(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onSendCodeResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //注册注册
    public void register(JsonRequestBean bean, final int type) {
        subscribe(model.register(bean), new ResponseObserver<MarketShopInfo>(this, type) {
            @Override
            public void onSuccess(MarketShopInfo result) {
                view.onRegisterResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both requests share onRequestFailed, so the type argument is what tells the view
                // which one failed.
                view.onRequestFailed(type);
            }
        });
    }

    public JsonRequestBean getSmsCodeParams(String phone, String rEGISTER_SMS) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", phone);
        bean.addParams("type", rEGISTER_SMS);
        return bean;
    }

    /**
     * Repeats the mobile and type keys of getSmsCodeParams, then adds the third argument as
     * password and verifyCode as code. All four are Strings, so swapped arguments still compile.
     */
    public JsonRequestBean getRegisterParams(String phone, String rEGISTER_SMS, String param3, String verifyCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("mobile", phone);
        bean.addParams("type", rEGISTER_SMS);
        bean.addParams("password", param3);
        bean.addParams("code", verifyCode);
        return bean;
    }
}
