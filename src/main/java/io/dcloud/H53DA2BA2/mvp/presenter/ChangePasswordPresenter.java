/*
 * Queries a user's card info by user id through ChangePasswordApi. buildUserIdParams puts userId
 * into a request bean and queryUserCardInfo sends it. The view then gets onUserCardInfoResult, or
 * onRequestFailed after super.onError, both with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ChangePasswordApi;
import io.dcloud.H53DA2BA2.mvp.contract.ChangePasswordContract;

/**
 * Requests of ChangePasswordActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.IView> {

    private final ChangePasswordApi model;

    public ChangePasswordPresenter() {
        model = new ChangePasswordApi();
    }

    //查询用户卡信息
    public void queryUserCardInfo(JsonRequestBean bean, final int type) {
        subscribe(model.queryUserCardInfo(bean), new ResponseObserver<UserCardInfoResult>(this, type) {
            @Override
            public void onSuccess(UserCardInfoResult result) {
                view.onUserCardInfoResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * Only userId is set, and the value is passed to addParams without any check here.
     */
    public JsonRequestBean buildUserIdParams(String userId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("userId", userId);
        return bean;
    }
}
