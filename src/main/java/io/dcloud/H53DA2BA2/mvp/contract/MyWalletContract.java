/*
 * Callbacks for wallet screens: administrator, balance, card info, a pay result and bank cards,
 * each keyed by request code, plus one load-failure callback shared by all of them.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.PaymentRecordResult;
import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.bean.WxPayResult;

public class MyWalletContract {
    public interface MyWalletView {
        void onAdministratorLoaded(BusinessAdministrator rs, int requestCode);
        void onBalanceLoaded(BaseResult result, int requestCode);
        void onLoadFailed(int requestCode);
        void onCardInfoLoaded(UserCardInfoResult result, int requestCode);
        void onPayResult(WxPayResult result, int requestCode);
        void onBankCardsLoaded(BankCardRs result, int requestCode);
        /**
         * These two have empty default bodies, so an implementer writes them only if it handles
         * payment records or turnover, and a call to one it skipped does nothing; the six methods
         * above are abstract and must all be implemented.
         */
        default void onPaymentRecordsLoaded(PaymentRecordResult result, int flag) {}
        default void onTurnoverResult(BaseResult result, int flag) {}
    }
}
