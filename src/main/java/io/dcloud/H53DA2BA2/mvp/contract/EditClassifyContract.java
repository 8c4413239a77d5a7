/*
 * Declares callbacks for adding, deleting, moving and updating categories, plus an error signal.
 * Adding a second category yields a BaseResult and the other four yield a Base, each with an int
 * tag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class EditClassifyContract {
    public interface View2 {
        void onSecondCategoryAdded(BaseResult data, int tag);
        void onError(int tag);
        void onSecondCategoryDeleted(Base base, int tag);
        void onTopCategoryDeleted(Base base, int tag);
        void onCategoryUpdated(Base base, int tag);
        void onSecondCategoryMoved(Base base, int tag);
    }
}
