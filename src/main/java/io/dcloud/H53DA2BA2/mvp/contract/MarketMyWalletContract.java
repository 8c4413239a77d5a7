/*
 * Declares a wallet view receiving balance, service-fee payment and bank card results, or a
 * failure, all abstract and each tagged with an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WxPayResult;

public class MarketMyWalletContract {
    public interface View {
        void onBalanceResult(BaseResult result, int tag);
        void onRequestFailed(int tag);
        void onServiceFeePayResult(WxPayResult result, int tai);
        void onBankCardsResult(BankCardRs result, int tag);
    }
}
