/*
 * Handles two requests through SweepCodeWriteOffApi: checking a cosmetics voucher code and writing
 * off a ticket for a shop. buildCodeParams makes the bean for verifyCode, and buildWriteOffParams
 * makes the one for writeOff. Each request reports success through its own view method and failure
 * through the shared onRequestFailed, both with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.SuperMarketCodeVerificationResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.SweepCodeWriteOffApi;
import io.dcloud.H53DA2BA2.mvp.contract.SweepCodeWriteOffContract;

/**
 * Requests of CosmeticsSweepCodeWriteOffActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class SweepCodeWriteOffPresenter extends BasePresenter<SweepCodeWriteOffContract.View> {

    private final SweepCodeWriteOffApi model;

    public SweepCodeWriteOffPresenter() {
        model = new SweepCodeWriteOffApi();
    }

    //化妆品验证码
    public void verifyCode(JsonRequestBean bean, final String arg1, final int type) {
        subscribe(model.verifyCode(bean), new ResponseObserver<SuperMarketCodeVerificationResult>(this, type) {
            @Override
            public void onSuccess(SuperMarketCodeVerificationResult result) {
                view.onVerificationResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, so the base observer's error handling happens before
                // the view gets onRequestFailed.
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //化妆品核销
    public void writeOff(JsonRequestBean bean, final int type) {
        subscribe(model.writeOff(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onWriteOffResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * voucherCode is sent as passed, with no check for null or empty.
     */
    public JsonRequestBean buildCodeParams(String voucherCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("voucherCode", voucherCode);
        return bean;
    }

    /**
     * This bean sends ticketCode and shopId together, while the verify bean sends only
     * voucherCode. The two beans carry different keys and are not interchangeable between
     * verifyCode and writeOff.
     */
    public JsonRequestBean buildWriteOffParams(String ticketCode, String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("ticketCode", ticketCode);
        bean.addParams("shopId", shopId);
        return bean;
    }
}
