/*
 * Declares the picture upload callback; here the upload overload's third argument is named imgUrl,
 * and Base results arrive through a second overload.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class PictureUploadView {
    public interface Callback extends ResultCallback{
        void onResult(XQUploadImg result, int flag, String imgUrl);
        void onResult(Base result, int flag);
    }

}
