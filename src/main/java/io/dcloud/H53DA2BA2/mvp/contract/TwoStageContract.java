/*
 * Callbacks for business category lists: the BusinessCategoryListResult, or failure, each keyed by
 * an int code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BusinessCategoryListResult;

public class TwoStageContract {
    public interface View2 {
        void showCategories(BusinessCategoryListResult result, int code);
        void onRequestFailed(int code);
    }
}
