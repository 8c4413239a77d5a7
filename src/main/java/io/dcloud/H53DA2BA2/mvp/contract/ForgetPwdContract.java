/*
 * Declares a view receiving a set-password result, a verify-code result, or an error, each with an
 * int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VerifyRs;

public class ForgetPwdContract {
    public interface IView {
        void onSetPwdResult(BaseResult result, int requestCode);
        void onVerifyCodeResult(VerifyRs rs, int type);
        void onRequestError(int type);
    }
}
