/*
 * Declares a view receiving the goods category list, the Base result of saving a sort, or an
 * error, each with an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class ClassifiedManageContract {
    public interface ClassifiedManageView {
        void onRequestError(int requestCode);
        void onCategoriesLoaded(CSGoodsCategoryRs bean, int requestCode);
        void onSortSaved(Base base, int requestCode);
    }
}
