/*
 * Callbacks for a password change flow: the change result, a verification result, and one failure
 * callback, all tagged by the same kind of request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VerifyRs;

public class ModifyPasswordContract {
    public interface ModifyPsdView {
        void onModifyPasswordResult(BaseResult rs, int requestCode);
        void onVerifyResult(VerifyRs rs, int requestCode);
        void onRequestFailed(int requestCode);
    }
}
