/*
 * Declares a view receiving the bank card list, an unbind result, or an error, each tagged with an
 * int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class MarketBankCardListContract {
    public interface View {
        void onError(int messageId);
        void onUnbindResult(Base result, int resultCode);
        void onBankCardsLoaded(BankCardRs result, int resultCode);
    }
}
