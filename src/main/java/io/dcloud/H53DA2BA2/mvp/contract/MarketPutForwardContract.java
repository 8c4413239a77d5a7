/*
 * Declares a withdrawal view receiving balance, bank card and withdraw results, or a failure, each
 * tagged with an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class MarketPutForwardContract {
    public interface View {
        void onBalanceResult(BaseResult result, int tag);
        void onRequestFailed(int tag);
        void onBankCardsResult(BankCardRs result, int tag);
        void onWithdrawResult(Base bankCardRs, int tag);
    }
}
