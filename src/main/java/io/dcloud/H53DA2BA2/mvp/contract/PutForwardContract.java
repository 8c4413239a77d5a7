/*
 * Declares the withdrawal interfaces. UserCardContractView handles income records, card deletion,
 * card lookup, withdrawal status and withdrawal requests. PutForwardView receives the balance,
 * bank cards, apply results and failures by event code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.PaymentRecordResult;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.bean.WithdrawCashStatusResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class PutForwardContract {
    /*回调视图*/
    public interface UserCardContractView extends ResultCallback {
        void onResult(PaymentRecordResult result, int flag);/*收入记录列表*/
        void onResult(BaseResult result, int flag);/*删除银行卡*/
        void onResult(UserCardInfoResult result, int flag);/*查询银行卡*/
        /**
         * The withdrawal handler below is named onResultB because it reports a BaseResult and an
         * int, which is the same signature as the card-deletion overload.
         */
        void onResult(WithdrawCashStatusResult result, int flag);
        /*提现*/
        void onResultB(BaseResult result, int flag);
    }

    public interface PutForwardView {
        void onBalanceLoaded(BaseResult rs, int event);
        void onBankCardsLoaded(BankCardRs rs, int event);
        void onApplyResult(BaseResult rs, int event);
        void onLoadFailed(int event);
    }
}
