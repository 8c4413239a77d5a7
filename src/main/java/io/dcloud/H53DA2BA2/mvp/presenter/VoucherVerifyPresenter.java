/*
 * Checks voucher codes in two ways and reports each result to the view. requestVerify sends a
 * prepared request bean, while requestVerifyByCode passes the bare code string to
 * queryVoucherInfo. Each one echoes the caller's state back in its own callback, onVerifyResult or
 * onVoucherCodeResult. toRequest and toCode return their argument unchanged.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VoucherCodeVerificationResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.VoucherVerifyApi;
import io.dcloud.H53DA2BA2.mvp.contract.VoucherVerifyView;

public class VoucherVerifyPresenter extends BasePresenter<VoucherVerifyView.Callback> {

    private final VoucherVerifyApi model = new VoucherVerifyApi();

    public void requestVerify(JsonRequestBean bean, final int state) {
        subscribe(model.verifyVoucherCode(bean), new ResponseObserver<BaseResult>(this, state) {

            @Override
            public void onSuccess(BaseResult result) {
                view.onVerifyResult(result, state);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                // A state of 1 sends the response to handleState. Any other state leaves it to the
                // parent onResponse alone.
                if (state == 1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Takes the code string directly rather than a JsonRequestBean, so no bean is built here
     * before the call.
     */
    public void requestVerifyByCode(String voucherCode, final int state) {
        subscribe(model.queryVoucherInfo(voucherCode), new ResponseObserver<VoucherCodeVerificationResult>(this, state) {

            @Override
            public void onSuccess(VoucherCodeVerificationResult result) {
                view.onVoucherCodeResult(result, state);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                // As in requestVerify, only state 1 routes the response through handleState.
                if (state == 1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    public JsonRequestBean toRequest(JsonRequestBean json) {
        return json;
    }

    public String toCode(String voucherCode) {
        return voucherCode;
    }
}
