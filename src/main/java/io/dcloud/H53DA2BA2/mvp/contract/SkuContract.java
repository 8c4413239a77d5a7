/*
 * Declares the SKU view callback. Plain, delete and modify outcomes all take Base and an int, so
 * they are named onResult, onResultB and onResultC; uploads carry a String tag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class SkuContract {
    public interface SkuView extends ResultCallback{
        void onResult(Base result, int flag);
       /*删除商品*/
        void onResultB(Base result, int flag);
        void onResult(XQUploadImg result, int flag,String TAG);
        /*修改商品*/
        void onResultC(Base result, int flag);
    }
}
