/*
 * Declares a product callback in which plain and delete outcomes share the Base and int parameters
 * and so differ by name, plus an upload overload with a String tag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class SkuView {
    public interface Callback extends ResultCallback{
        void onResult(Base result, int flag);
        /*删除商品*/
        void onResultB(Base result, int flag);
        void onResult(XQUploadImg result, int flag, String TAG);
    }
}
