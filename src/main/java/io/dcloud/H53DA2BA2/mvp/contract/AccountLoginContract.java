/*
 * Holds the login view's callbacks, which cover a third-party profile; user, token,
 * admission-audit, Base and shop results; and cancel, error and failure signals. Every callback
 * except the third-party profile, cancel and error ones carries an int request code. The three
 * UserInfoResult callbacks are separate methods, so each one receives only the calls made to its
 * own name.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class AccountLoginContract {
    public interface LoginView {
        /**
         * Receives the third-party profile as five plain strings rather than a bean, with sex
         * given as text.
         */
        void onThirdPartyInfo(String unionId, String openId, String nickName, String userIcon, String sexStr);
        void onLoginUserInfo(UserInfoResult result, int requestCode);
        void onUserInfoBound(UserInfoResult result, int requestCode);
        void onThirdPartyUserInfo(UserInfoResult result, int requestCode);
        void onTokenResult(String result, int requestCode);
        void onAdmissionAuditResult(AdmissionAuditResult result, int requestCode);
        void onLoginCancel();
        void onLoginError(String message);
        void onRequestFailed(int requestCode);
        void onBaseResult(Base base, int requestCode);
        void onShopInfoResult(ShopInfoResult result, int requestCode);
    }
}
