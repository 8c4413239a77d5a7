/*
 * Declares a view that gets a BaseResult for adding a bank card, or an error code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;

public class BankCardContract {
    public interface AddBankCardView {
        void onRequestError(int errorCode);
        void onResult(BaseResult baseRes, int requestCode);
    }
}
