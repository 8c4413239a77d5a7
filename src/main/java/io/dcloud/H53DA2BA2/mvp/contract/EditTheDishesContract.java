/*
 * Declares a view receiving an image upload result with its file path, a dish update result, or an
 * error, each with an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class EditTheDishesContract {
    public interface IView {
        void onUploadResult(XQUploadImg uploadImg, int total, String filePath);
        void onUpdateResult(Base base, int type);
        void onRequestError(int type);
    }
}
