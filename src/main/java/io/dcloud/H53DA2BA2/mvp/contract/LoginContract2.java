/*
 * Declares the login view's callbacks for an SMS code, the token, the admission audit, user info
 * and shop info, plus a finished signal, all with an int request code. The token arrives as a raw
 * string rather than a parsed bean.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;

public class LoginContract2 {
    public interface View2 {
        void onSmsCodeResult(BaseResult baseResult, int requestCode);
        void onTokenResult(String tokenBeanResultStr, int requestCode);
        void onAdmissionAuditResult(AdmissionAuditResult tokenBeanResult, int requestCode);
        void onUserInfoResult(UserInfoResult userInfoResultResult, int requestCode);
        void onShopInfoResult(ShopInfoResult shopInfoResult, int requestCode);
        void onRequestFinished(int requestCode);
    }
}
