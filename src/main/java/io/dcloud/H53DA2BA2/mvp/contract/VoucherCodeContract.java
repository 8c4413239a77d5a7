/*
 * Declares the callback that receives a voucher code verification result together with an int
 * flag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.VoucherCodeVerificationResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class VoucherCodeContract {

    public interface Callback extends ResultCallback{

        void onResult(VoucherCodeVerificationResult result, int flag);
    }

}
