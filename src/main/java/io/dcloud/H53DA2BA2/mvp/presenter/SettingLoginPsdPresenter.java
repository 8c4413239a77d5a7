/*
 * Sends a login-password setting request. buildParams packs the user name, the string passed as
 * encryptedPassword and a third string into a body, with no encryption done here. setPassword
 * posts that body and routes the BaseResult or the failure back to the view, tagged with the
 * caller's int type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.SettingLoginPsdApi;
import io.dcloud.H53DA2BA2.mvp.contract.LoginPasswordContract;

/**
 * Requests of SettingLoginPsdActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class SettingLoginPsdPresenter extends BasePresenter<LoginPasswordContract.View> {

    private final SettingLoginPsdApi model;

    public SettingLoginPsdPresenter() {
        model = new SettingLoginPsdApi();
    }

    //设置密码
    public void setPassword(JsonRequestBean bean, final int type) {
        subscribe(model.setPassword(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // After base error handling the view gets onStateChanged(type) instead of
                // onResult.
                super.onError(e);
                view.onStateChanged(type);
            }
        });
    }

    public JsonRequestBean buildParams(String userName, String encryptedPassword, String param3) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("userName", userName);
        bean.addParams("encryptedPassword", encryptedPassword);
        // param3 goes out under the key "type". It is unrelated to the int type that setPassword
        // uses to tag its callbacks.
        bean.addParams("type", param3);
        return bean;
    }
}
