/*
 * Callbacks for loading first-level categories: the OneLevelResult, or failure, keyed by request
 * code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.OneLevelResult;

public class OneLevelContract {
    public interface View {
        void showCategories(OneLevelResult result, int requestCode);
        void onRequestFailed(int requestCode);
    }
}
