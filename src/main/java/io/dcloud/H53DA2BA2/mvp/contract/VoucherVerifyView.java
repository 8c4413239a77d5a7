/*
 * Declares the voucher verification callback with two onResult overloads, one for a BaseResult and
 * one for a verification result.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VoucherCodeVerificationResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class VoucherVerifyView {
    public interface Callback extends ResultCallback{
        void onResult(BaseResult result, int flag);
        void onResult(VoucherCodeVerificationResult result, int flag);
    }
}
