/*
 * Loads a staff member's balance through one Api instance. Success goes to onBalanceLoaded. Any
 * failure, after the base error handling, goes to onDataEmpty with the same type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.FragmentMineBean;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.Api;
import io.dcloud.H53DA2BA2.mvp.contract.Contract;

/**
 * Requests of ZsStaffMineFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class Presenter extends BasePresenter<Contract.View> {

    private final Api model;

    public Presenter() {
        model = new Api();
    }

    //中商员工查询余额
    public void loadBalance(JsonRequestBean bean, final int type) {
        subscribe(model.loadBalance(bean), new ResponseObserver<FragmentMineBean>(this, type) {
            @Override
            public void onSuccess(FragmentMineBean result) {
                view.onBalanceLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onDataEmpty(type);
            }
        });
    }

    /**
     * Returns a new JsonRequestBean with no params added, so a request built from it carries no
     * values set by this method.
     */
    public JsonRequestBean getUserId() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }
}
