/*
 * Declares a view that gets the business category list or a failure, both tagged with an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BusinessCategoryListResult;

public class BusinessCategoryContract {
    public interface CategoryView {
        void onRequestFailed(int requestCode);
        void onBusinessCategoryList(BusinessCategoryListResult result, int requestCode);
    }
}
