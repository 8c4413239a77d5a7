/*
 * Declares the shop account callback, with six onResult overloads chosen by result type and one
 * onResultB for a second Base outcome.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopAppRegisterResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class ShopAccountContract {
    public interface ShopAccountView extends ResultCallback{
        void onResult(BaseResult result, int flag);
        void onResult(UserInfoResult result, int flag);
        void onResult(Base result, int flag);
        void onResult(ShopInfoResult result, int flag);
        void onResult(ShopAppRegisterResult result,int flag);
        /**
         * A second Base handler needs its own name because onResult(Base, int) is already declared
         * above.
         */
        void onResultB(Base result, int flag);/*获取商品列表*/
        /*申请商户结果*/
        void onResult(AdmissionAuditResult result,int flag);
    }
}
