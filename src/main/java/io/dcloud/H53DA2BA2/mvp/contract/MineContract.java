/*
 * Callbacks for loading user card info: success with its result, or failure, both keyed by request
 * code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;

public class MineContract {
    public interface MineView {
        void onUserCardInfo(UserCardInfoResult result, int reqCode);
        void onRequestFailed(int reqCode);
    }
}
