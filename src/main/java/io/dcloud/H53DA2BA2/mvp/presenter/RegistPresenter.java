/*
 * Drives staff registration: loading the shop list, requesting a verification code and submitting
 * the registration. Each request passes the caller's type to its ResponseObserver and back to a
 * success callback. Every failure path ends with view.hideLoading(type) after the base observer
 * has run. Three builders produce the request bodies, one of them by converting a ZsRegistUser
 * through RequestBodies.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopNameInfo;
import io.dcloud.H53DA2BA2.bean.ZsRegistUser;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.RegistApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.RegistContract;

/**
 * Requests of ZsStaffRegistActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class RegistPresenter extends BasePresenter<RegistContract.RegistView> {

    private final RegistApi model;

    public RegistPresenter() {
        model = new RegistApi();
    }

    //中商员工店铺列表
    public void requestShopList(JsonRequestBean bean, final int type) {
        subscribe(model.requestShopList(bean), new ResponseObserver<ShopNameInfo>(this, type) {
            @Override
            public void onSuccess(ShopNameInfo result) {
                view.onShopListLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // hideLoading comes after super.onError, so any base handling of the error runs
                // before the view is told to stop loading.
                view.hideLoading(type);
            }
        });
    }

    //中商员工注册
    public void register(JsonRequestBean bean, final int type) {
        subscribe(model.register(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onRegistResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading(type);
            }
        });
    }

    //中商员工验证码
    public void requestValidateCode(JsonRequestBean bean, final int type) {
        subscribe(model.requestValidateCode(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onValidateCodeSent(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading(type);
            }
        });
    }

    /**
     * Returns a bean with no parameters added, so the shop list request carries nothing from the
     * caller.
     */
    public JsonRequestBean shopListParams() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }

    public JsonRequestBean registParams(ZsRegistUser zsRegistUser) {
        // The keys here are decided by RequestBodies.fromObject, not by addParams calls in this
        // class.
        return RequestBodies.fromObject(zsRegistUser);
    }

    public JsonRequestBean validateCodeParams(String phone, String rEGISTER_ZSSTAFF) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("phone", phone);
        // The key is the literal text rEGISTER_ZSSTAFF, the same as the parameter name. The value
        // is whatever the caller passes.
        bean.addParams("rEGISTER_ZSSTAFF", rEGISTER_ZSSTAFF);
        return bean;
    }
}
