/*
 * Callbacks for releasing dishes: release and image upload results, the upload also carrying a
 * String path, plus a loading change, all keyed by request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class ReleaseDishesContract {
    public interface DishesView {
        void onLoadingChanged(int requestCode);
        void onReleaseResult(Base response, int requestCode);
        void onUploadResult(XQUploadImg response, int requestCode, String path);
    }
}
