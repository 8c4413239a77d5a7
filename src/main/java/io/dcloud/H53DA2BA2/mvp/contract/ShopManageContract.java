/*
 * Callbacks for managing a shop: loading shop info, saving it, and image uploads tagged by a
 * String photo flag, each with an int code, plus a done signal.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class ShopManageContract {
    public interface View {
        void onSaveShopResult(BaseResult requestResult, int mRequestCode);
        void onUploadImgResult(XQUploadImg xqUploadImg, int mRequestCode, String mPhotoFlag);
        void onRequestDone(int requestCode);
        void onShopInfoResult(MarketShopInfo marketShopInfo, int mRequestCode);
    }
}
