/*
 * Declares ten abstract callbacks, so any implementer must handle every one of them. They cover
 * the token as a raw string, user info, the admission audit, ShopInfoResult, market user and shop
 * info, cosmetics user info, employees and staff shop info, plus a completion signal. Each
 * callback carries an int request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.CosmeticsUserInfoRs;
import io.dcloud.H53DA2BA2.bean.EmployeesRs;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.bean.MarketUserInfo;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.ZsStaffShopInfo;

/**
 * The welcome screen's automatic login with the account saved at the last login.
 */
public class LoginContract3 {
    /**
     * User and shop details arrive in separate market, cosmetics and staff-shop beans rather than
     * one shared type, each through its own callback.
     */
    public interface LoginView {
        void onLoginToken(String op, int requestCode);
        void onUserInfo(UserInfoResult data, int requestCode);
        void onAdmissionAudit(AdmissionAuditResult op, int requestCode);
        void onShopInfoResult(ShopInfoResult result, int requestCode);
        void onMarketUserInfo(MarketUserInfo op, int requestCode);
        void onMarketShopInfo(MarketShopInfo op, int requestCode);
        void onCosmeticsUserInfo(CosmeticsUserInfoRs item2BuyerUserInfo, int requestCode);
        void onEmployees(EmployeesRs rs, int requestCode);
        void onZsStaffShopInfo(ZsStaffShopInfo data, int requestCode);
        void onRequestComplete(int requestCode);
    }
}
