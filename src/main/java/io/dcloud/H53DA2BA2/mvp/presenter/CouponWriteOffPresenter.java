/*
 * Verifies a ticket code, then writes the ticket off, reporting each step to the view. verifyCode
 * and writeOff each subscribe to one call on a shared CouponWriteOffApi. Success goes to
 * onVerificationResult or onWriteOffResult with the caller's type. Failure runs the base error
 * handling, then view.onError(type). Both builders return a bean holding only ticketCode, so the
 * same code is sent to both steps.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.SuperMarketCodeVerificationResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.CouponWriteOffApi;
import io.dcloud.H53DA2BA2.mvp.contract.CouponWriteOffContract;

/**
 * Requests of MarketCouponCodeWriteOffActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class CouponWriteOffPresenter extends BasePresenter<CouponWriteOffContract.View2> {

    private final CouponWriteOffApi model;

    public CouponWriteOffPresenter() {
        model = new CouponWriteOffApi();
    }

    //超市验证码
    public void verifyCode(JsonRequestBean bean, final String arg1, final int type) {
        subscribe(model.verifyCode(bean), new ResponseObserver<SuperMarketCodeVerificationResult>(this, type) {
            @Override
            public void onSuccess(SuperMarketCodeVerificationResult result) {
                view.onVerificationResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both requests report failure through this one callback with only the type. The
                // type is therefore the only thing that tells a failed verification from a failed
                // write-off.
                view.onError(type);
            }
        });
    }

    //超市核销
    public void writeOff(JsonRequestBean bean, final int type) {
        subscribe(model.writeOff(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onWriteOffResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onError(type);
            }
        });
    }

    /**
     * Produces the same bean as buildWriteOffParams. For example, "A1" yields ticketCode=A1.
     */
    public JsonRequestBean buildVerifyCodeParams(String ticketCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("ticketCode", ticketCode);
        return bean;
    }

    /**
     * Same single key as the verification bean, so a code that passed verification can be resent
     * unchanged.
     */
    public JsonRequestBean buildWriteOffParams(String ticketCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("ticketCode", ticketCode);
        return bean;
    }
}
