/*
 * Callbacks for a registration step: registration and modification results as BaseResult, an image
 * upload result that carries a String beside its int flag, and a failure callback keyed by an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

public class MerchantRegistThirdContract {
    public interface IView {
        void onRegistResult(BaseResult baseInfoResult, int key);
        void onUploadImgResult(XQUploadImg info, int flag, String picView);
        void onModifyResult(BaseResult baseInfoResult, int key);
        void onRequestError(int key);
    }
}
