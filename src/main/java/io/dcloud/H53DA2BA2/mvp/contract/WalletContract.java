/*
 * Declares the wallet view callback for account, financial, income record and shop administrator
 * results. Account and financial queries both deliver a BaseResult with a flag, so the second one
 * is named onResultB.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.PaymentRecordResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class WalletContract {

    public interface WalletView extends ResultCallback {
        /*查询账号接口回调*/
        void onResult(BaseResult result, int flag);
        /*获取账户财务信息接口回调*/
        void onResultB(BaseResult result, int flag);
        /*查询收入记录回调*/
        void onResult(PaymentRecordResult result, int flag);
        /*查询钱包的店铺管理员信息*/
        void onResult(BusinessAdministrator result, int flag);
    }
}
