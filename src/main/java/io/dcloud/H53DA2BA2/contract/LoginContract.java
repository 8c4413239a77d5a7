package io.dcloud.H53DA2BA2.contract;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopAppRegisterResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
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
        void onResult(Base result, int flag);
        void onResult(ShopInfoResult result, int flag);
        void onResult(ShopAppRegisterResult result,int flag);
        /*申请商户结果*/
        void onResult(AdmissionAuditResult result,int flag);
    }
}
