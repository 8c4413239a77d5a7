/*
 * Fetches the user's card information for the Mine fragment. getUserCardInfoParams puts userId
 * into a bean, requestUserCardInfo subscribes the api call with it, and a UserCardInfoResult
 * reaches onUserCardInfo with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MineApi;
import io.dcloud.H53DA2BA2.mvp.contract.MineContract;

/**
 * Requests of MineFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class MinePresenter extends BasePresenter<MineContract.MineView> {

    /**
     * Created in the constructor; this is the only api this presenter calls.
     */
    private final MineApi model;

    public MinePresenter() {
        model = new MineApi();
    }

    //用户卡信息
    public void requestUserCardInfo(JsonRequestBean bean, final int type) {
        subscribe(model.requestUserCardInfo(bean), new ResponseObserver<UserCardInfoResult>(this, type) {
            @Override
            public void onSuccess(UserCardInfoResult result) {
                view.onUserCardInfo(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base observer's error handling runs first, then onRequestFailed with the
                // same type.
                view.onRequestFailed(type);
            }
        });
    }

    public JsonRequestBean getUserCardInfoParams(String userId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("userId", userId);
        return bean;
    }
}
