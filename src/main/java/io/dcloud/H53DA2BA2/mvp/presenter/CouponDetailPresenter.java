/*
 * Fetches one coupon's details by order id and hands the result, or a failure signal, to the view.
 * buildRequestParams wraps the id in a bean. loadCouponDetail sends it through CouponDetailApi and
 * calls onCouponDetailResult. If the request fails, it runs the base error handling and then calls
 * onRequestFailed with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.CouponItemOuts;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.CouponDetailApi;
import io.dcloud.H53DA2BA2.mvp.contract.CouponDetailContract;

/**
 * Requests of CancellationCouponDetailsActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class CouponDetailPresenter extends BasePresenter<CouponDetailContract.View2> {

    private final CouponDetailApi model;

    public CouponDetailPresenter() {
        model = new CouponDetailApi();
    }

    //查询优惠券详情
    public void loadCouponDetail(JsonRequestBean bean, final int type) {
        subscribe(model.loadCouponDetail(bean), new ResponseObserver<CouponItemOuts>(this, type) {
            @Override
            public void onSuccess(CouponItemOuts result) {
                view.onCouponDetailResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The failure callback carries only the type, not the Throwable, so the view
                // learns that the request failed but not why.
                view.onRequestFailed(type);
            }
        });
    }

    public JsonRequestBean buildRequestParams(String orderId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderId", orderId);
        return bean;
    }
}
