/*
 * Submits a new coupon: createRequest wraps a JSON string via RequestBodies.fromJson, and
 * submitData posts it through AddCouponApi, reporting success to onSubmitResult with the caller's
 * type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.AddCouponApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.AddCouponContract;

/**
 * Requests of WanDaVipAddCouponActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class AddCouponPresenter extends BasePresenter<AddCouponContract.View> {

    private final AddCouponApi model;

    public AddCouponPresenter() {
        model = new AddCouponApi();
    }

    //添加优惠券提交数据
    public void submitData(JsonRequestBean bean, final int type) {
        subscribe(model.submitData(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onSubmitResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the view gets onRequestDone rather than an error callback, so it is
                // told the request finished but is not handed the Throwable.
                view.onRequestDone(type);
            }
        });
    }

    public JsonRequestBean createRequest(String json) {
        return RequestBodies.fromJson(json);
    }
}
