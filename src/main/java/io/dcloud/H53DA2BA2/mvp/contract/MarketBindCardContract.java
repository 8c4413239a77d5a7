/*
 * Declares a view receiving SMS-sent and bind-card results, or an error, each with an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;

public class MarketBindCardContract {
    public interface View {
        void onError(int messageId);
        void onBindResult(BaseResult result, int resultCode);
        void onSmsSent(BaseResult result, int resultCode);
    }
}
