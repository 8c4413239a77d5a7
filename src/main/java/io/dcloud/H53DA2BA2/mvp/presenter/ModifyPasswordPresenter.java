/*
 * Changes the login password. createModifyParams fills a bean with the phone number, the new and
 * old password values and two more fields, and modifyPassword subscribes the api call with that
 * bean. A BaseResult goes to onModifyPasswordResult with the caller's type. A failure runs the
 * base observer's onError and then view.onRequestFailed(type).
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ModifyPasswordApi;
import io.dcloud.H53DA2BA2.mvp.contract.ModifyPasswordContract;

/**
 * Requests of ModifyLoginPsdActiviity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordContract.ModifyPsdView> {

    /**
     * Created in the constructor; this is the only api this presenter calls.
     */
    private final ModifyPasswordApi model;

    public ModifyPasswordPresenter() {
        model = new ModifyPasswordApi();
    }

    //修改密码
    public void modifyPassword(JsonRequestBean bean, final int type) {
        subscribe(model.modifyPassword(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onModifyPasswordResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * param3 is sent under verifyCode and param4 under type. Both password arguments are added
     * exactly as passed, with no change made here.
     */
    public JsonRequestBean createModifyParams(String phoneNumber, String encryptedNewPassword, String param3, String param4, String encryptedOldPassword) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("phoneNumber", phoneNumber);
        bean.addParams("encryptedNewPassword", encryptedNewPassword);
        bean.addParams("verifyCode", param3);
        bean.addParams("type", param4);
        bean.addParams("encryptedOldPassword", encryptedOldPassword);
        return bean;
    }
}
