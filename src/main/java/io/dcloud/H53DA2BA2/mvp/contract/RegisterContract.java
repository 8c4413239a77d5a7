/*
 * Callbacks for registering: the send-code result, the registration's MarketShopInfo, and a
 * failure, each with an int type.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;

public class RegisterContract {
    public interface View2 {
        void onSendCodeResult(BaseResult baseResult, int type);
        void onRequestFailed(int type);
        void onRegisterResult(MarketShopInfo shopInfo, int type);
    }
}
