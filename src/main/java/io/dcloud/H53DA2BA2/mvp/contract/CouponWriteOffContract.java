/*
 * Declares a view receiving a write-off result, a code verification result, or an error, each
 * tagged with the same kind of int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.SuperMarketCodeVerificationResult;

public class CouponWriteOffContract {
    public interface View2 {
        void onWriteOffResult(BaseResult data, int tag);
        void onVerificationResult(SuperMarketCodeVerificationResult result, int tag);
        void onError(int tag);
    }
}
