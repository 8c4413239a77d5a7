/*
 * Declares the login-side callbacks. ShopView extends ResultCallback and has overloads picked by
 * the static type of the result bean. LoginView is a flat set of named methods covering SMS codes,
 * tokens, password and third-party login, admission audit, and info for several shop and staff
 * kinds. LoginView does not extend ResultCallback and has no defaults, so each implementer must
 * define all sixteen methods.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CosmeticsUserInfoRs;
import io.dcloud.H53DA2BA2.bean.EmployeesRs;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.bean.MarketUserInfo;
import io.dcloud.H53DA2BA2.bean.ShopAppRegisterResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.ZsStaffShopInfo;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class  LoginContract {
    /**
     * The overload is chosen by the static type of result, so passing a bare null is ambiguous and
     * needs a cast.
     */
    public interface ShopView extends ResultCallback{
        void onResult(BaseResult result, int flag);
        /**
         * The B and C suffixes separate responses that carry the same bean type.
         */
        void onResultB(BaseResult result, int flag);
        void onResult(UserInfoResult result, int flag);
        void onResultB(UserInfoResult result, int flag);
        void onResultC(UserInfoResult result, int flag);
        /**
         * Takes libbasic Base, a type separate from bean.BaseResult, so this overload and the
         * BaseResult one can both exist.
         */
        void onResult(Base result, int flag);
        void onResult(ShopInfoResult result, int flag);
        void onResult(ShopAppRegisterResult result,int flag);
        /*申请商户结果*/
        void onResult(AdmissionAuditResult result,int flag);
    }

    /**
     * The login screen: password or SMS login for every shop kind.
     */
    public interface LoginView {
        void onSmsCodeResult(BaseResult result, int requestCode);
        void onUserInfoResult(UserInfoResult result, int requestCode);
        /**
         * Delivers a plain String rather than a result bean.
         */
        void onTokenResult(String s, int requestCode);
        void onPasswordLoginResult(UserInfoResult result, int requestCode);
        void onThirdPartyUserResult(UserInfoResult result, int requestCode);
        void onAdmissionAuditResult(AdmissionAuditResult result, int requestCode);
        void onBaseResult(Base base, int requestCode);
        void onShopInfoResult(ShopInfoResult result, int requestCode);
        void onMarketUserInfoResult(MarketUserInfo info, int requestCode);
        void onMarketShopInfoResult(MarketShopInfo info, int requestCode);
        void onCosmeticsUserInfoResult(CosmeticsUserInfoRs rs, int requestCode);
        void onZsStaffShopInfoResult(ZsStaffShopInfo info, int requestCode);
        void onEmployeesResult(EmployeesRs rs, int requestCode);
        /**
         * These last three carry no request code, so they cannot say which request caused them.
         */
        void onEmpty();
        void onMessage(String message);
        void onStatusChanged(int status);
    }
}
