/*
 * Callbacks for code-scan write-off: the code verification result, the write-off result, or a
 * failure, each keyed by request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.SuperMarketCodeVerificationResult;

public class SweepCodeWriteOffContract {
    public interface View {
        void onVerificationResult(SuperMarketCodeVerificationResult result, int requestCode);
        void onWriteOffResult(BaseResult result, int requestCode);
        void onRequestFailed(int requestCode);
    }
}
