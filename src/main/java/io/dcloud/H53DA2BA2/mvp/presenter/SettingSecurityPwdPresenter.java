/*
 * Submits a security-code setting. buildParams puts the code string and a second string into a
 * body, and setSecurityCode posts it. The BaseResult comes back through view.onResult and a
 * failure through view.onStateChanged, both with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.SettingSecurityPwdApi;
import io.dcloud.H53DA2BA2.mvp.contract.SecurityPwdContract;

/**
 * Requests of SettingSecurityPwdActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class SettingSecurityPwdPresenter extends BasePresenter<SecurityPwdContract.View> {

    private final SettingSecurityPwdApi model;

    public SettingSecurityPwdPresenter() {
        model = new SettingSecurityPwdApi();
    }

    //设置安全码
    public void setSecurityCode(JsonRequestBean bean, final int type) {
        subscribe(model.setSecurityCode(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // Base handling runs before the view is told, and the view gets no result object
                // on failure.
                super.onError(e);
                view.onStateChanged(type);
            }
        });
    }

    public JsonRequestBean buildParams(String encryptedSecurityCode, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        // The string is added as given, and no encoding happens in this presenter.
        bean.addParams("encryptedSecurityCode", encryptedSecurityCode);
        // param2 is sent under the key "type", separate from the int type that tags the view
        // callbacks.
        bean.addParams("type", param2);
        return bean;
    }
}
