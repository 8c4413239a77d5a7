/*
 * Declares a view receiving the add-card BaseResult or an error int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;

public class MarketAddBankCardContract {
    public interface View {
        void onError(int messageId);
        void onResult(BaseResult result, int requestCode);
    }
}
