package io.dcloud.H53DA2BA2.presenter;

import io.dcloud.H53DA2BA2.api.VoucherApi;
import io.dcloud.H53DA2BA2.bean.VoucherCodeVerificationResult;
import io.dcloud.H53DA2BA2.contract.VoucherContract;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

/**
 * Presenter for the voucher view. It verifies codes through one VoucherApi.
 */
public class VoucherPresenter extends BasePresenter<VoucherContract.VoucherView> {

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
                view.onVoucherVerified(voucherCodeVerificationResult, requestType);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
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

}
