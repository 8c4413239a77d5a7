/*
 * Looks up, writes off and checks the usage state of vouchers. verifyVoucher and queryVoucherCode
 * both look up a code through VoucherApi.queryVoucherInfo, while writeOff and queryUsageState go
 * through a second field holding a VoucherRequestApi. Each request hands its result to the view
 * with the caller's type. verifyVoucher adds handleState for type 1, while the other three add no
 * state handling and instead call onRequestEnd(type) after a failure. The build*Params helpers
 * create the single-key beans that the requests take.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.QueryCouponUsageState;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.mvp.api.VoucherRequestApi;
import io.dcloud.H53DA2BA2.mvp.contract.VoucherContract;
import io.dcloud.H53DA2BA2.mvp.api.VoucherApi;
import io.dcloud.H53DA2BA2.bean.VoucherCodeVerificationResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

/**
 * Presenter for the voucher view. It verifies codes through one VoucherApi.
 */
public class VoucherPresenter extends BasePresenter<VoucherContract.View2> {

    private final VoucherApi model;

    public VoucherPresenter() {
        model = new VoucherApi();
    }

    /**
     * 验证电子券函数
     *
     * @param code        电子券码
     * @param requestType 请求类型，为 1 时处理响应状态
     */
    public void verifyVoucher(String code, final int requestType) {
        // The code is passed straight to queryVoucherInfo, with no request bean.
        subscribe(model.queryVoucherInfo(code), new ResponseObserver<VoucherCodeVerificationResult>(this, requestType) {
            @Override
            public void onSuccess(VoucherCodeVerificationResult voucherCodeVerificationResult) {
                // The view gets requestType back, which is how it can tell this lookup from
                // queryVoucherCode, since both report through onVoucherCodeResult.
                view.onVoucherCodeResult(voucherCodeVerificationResult, requestType);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                // super.onResponse always runs first; any type other than 1 gets nothing beyond
                // it.
                super.onResponse(responseModel);
                if (1 == requestType) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors get only the base handling, and the view receives no onResult call.
                super.onError(e);
            }
        });
    }

    /**
     * Returns code unchanged, including null.
     */
    public String normalizeCode(String code) {
        return code;
    }

    /**
     * Initialized at its declaration, so it exists before the constructor body runs; only writeOff
     * and queryUsageState use it.
     */
    private final VoucherRequestApi requestModel = new VoucherRequestApi();

    //查询券码
    public void queryVoucherCode(JsonRequestBean bean, final String arg1, final int type) {
        // arg1 is the scanned link ".../getByCode/<code>": the voucher is looked up by that code.
        subscribe(model.queryVoucherInfo(arg1.substring(arg1.lastIndexOf('/') + 1)), new ResponseObserver<VoucherCodeVerificationResult>(this, type) {
            @Override
            public void onSuccess(VoucherCodeVerificationResult result) {
                // Same view callback as verifyVoucher, so only type separates the two lookups for
                // the view.
                view.onVoucherCodeResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Unlike verifyVoucher, a failure here also reaches the view through
                // onRequestEnd(type), after the base error handling.
                view.onRequestEnd(type);
            }
        });
    }

    //券核销
    public void writeOff(JsonRequestBean bean, final int type) {
        // Write-off goes through requestModel rather than model; buildWriteOffParams makes a bean
        // with the single id key for it.
        subscribe(requestModel.writeOff(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onWriteOffResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed write-off ends with onRequestEnd(type); a successful one calls
                // onWriteOffResult and no end callback.
                view.onRequestEnd(type);
            }
        });
    }

    //查询Usage状态
    public void queryUsageState(JsonRequestBean bean, final int type) {
        // Also goes through requestModel; buildUsageStateParams gives the matching bean with one
        // id key.
        subscribe(requestModel.queryUsageState(bean), new ResponseObserver<QueryCouponUsageState>(this, type) {
            @Override
            public void onSuccess(QueryCouponUsageState result) {
                view.onUsageStateResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestEnd(type);
            }
        });
    }

    /**
     * Sends param1 under voucherCode as the only key.
     */
    public JsonRequestBean buildQueryCodeParams(String param1) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("voucherCode", param1);
        return bean;
    }

    public JsonRequestBean buildWriteOffParams(String id) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        return bean;
    }

    /**
     * Builds a bean identical to buildWriteOffParams; only the request it is passed to gives the
     * id its meaning.
     */
    public JsonRequestBean buildUsageStateParams(String id) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        return bean;
    }
}
