/*
 * Looks up account security data three ways: by user id, by user name and by shop id. Each lookup
 * has its own single-key builder and its own API call. All three report success through
 * view.onResult with different result types (UserCardInfoResult, BaseResult,
 * BusinessAdministrator), and failure through onStateChanged.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.SecuritySettingApi;
import io.dcloud.H53DA2BA2.mvp.contract.SecuritySettingContract;

/**
 * Requests of SecuritySettingActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class SecuritySettingPresenter extends BasePresenter<SecuritySettingContract.View> {

    private final SecuritySettingApi model;

    public SecuritySettingPresenter() {
        model = new SecuritySettingApi();
    }

    //查询按用户
    public void queryByUserId(JsonRequestBean bean, final int type) {
        subscribe(model.queryByUserId(bean), new ResponseObserver<UserCardInfoResult>(this, type) {
            @Override
            public void onSuccess(UserCardInfoResult result) {
                // onResult receives a different result type for each query, so the type argument
                // or the result's class is what tells the view which lookup answered.
                view.onResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failure calls only onStateChanged after the base observer. No error callback
                // reaches the view, and this is the same in all three lookups.
                view.onStateChanged(type);
            }
        });
    }

    //查询按用户名称
    public void queryByUserName(JsonRequestBean bean, final int type) {
        subscribe(model.queryByUserName(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onStateChanged(type);
            }
        });
    }

    //查询按店铺
    public void queryByShopId(JsonRequestBean bean, final int type) {
        subscribe(model.queryByShopId(bean), new ResponseObserver<BusinessAdministrator>(this, type) {
            @Override
            public void onSuccess(BusinessAdministrator result) {
                view.onResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onStateChanged(type);
            }
        });
    }

    /**
     * Each builder adds exactly one key. A bean from the wrong builder passed to a lookup would
     * send the wrong key, since nothing here checks the pairing.
     */
    public JsonRequestBean buildUserIdParams(String userId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("userId", userId);
        return bean;
    }

    public JsonRequestBean buildUserNameParams(String userName) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("userName", userName);
        return bean;
    }

    public JsonRequestBean buildShopIdParams(String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }
}
