/*
 * Declares a view receiving a verify-code result, a password reset result, or a failure, each with
 * an int request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VerifyRs;

public class ForgetLoginPwdContract {
    public interface IView {
        void onRequestFailed(int requestCode);
        void onResetPasswordResult(BaseResult result, int requestCode);
        void onVerifyCodeResult(VerifyRs result, int requestCode);
    }
}
