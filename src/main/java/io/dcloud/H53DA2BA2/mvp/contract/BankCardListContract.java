/*
 * Declares a view receiving the card list as BankCardRs, a generic BaseResult, or an error, each
 * tagged with an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;

public class BankCardListContract {
    public interface BankCardListView {
        void onRequestError(int errorCode);
        void onResult(BaseResult baseRes, int requestCode);
        void onBankCardList(BankCardRs baseRes, int requestCode);
    }
}
