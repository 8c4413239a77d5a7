/*
 * Declares the dish-editing callback for plain Base results and for image uploads; the upload
 * overload adds a String tag beside the flag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class EditDishesContract {
    public interface Callback extends ResultCallback {
        void onResult(Base result, int flag);
        void onResult(XQUploadImg result, int flag, String TAG);
    }

}
