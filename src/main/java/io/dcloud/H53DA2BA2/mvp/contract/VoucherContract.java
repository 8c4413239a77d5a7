/*
 * Callbacks for voucher write-off: verifying a voucher code, querying its usage state, the
 * write-off result, and an end signal, each keyed by an int request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.QueryCouponUsageState;
import io.dcloud.H53DA2BA2.bean.VoucherCodeVerificationResult;

public class VoucherContract {
    public interface View2 {
        void onWriteOffResult(BaseResult baseResult, int requestCode);
        void onVoucherCodeResult(VoucherCodeVerificationResult result, int requestCode);
        void onUsageStateResult(QueryCouponUsageState queryCouponUsageState, int requestCode);
        void onRequestEnd(int requestCode);
    }
}
