/*
 * Makes three calls without keeping any state: two postJson calls that modify or register a shop
 * and map to BaseResult, and a single-file upload mapped to XQUploadImg. Each returns an
 * Observable, and nothing in the class links an upload result to a later shop call.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.dcloud.H53DA2BA2.libbasic.network.request.UploadRequest;
import io.reactivex.Observable;

/**
 * Endpoints of MerchantRegistThirdPresenter.
 */
public class MerchantRegistThirdApi {

    //修改店铺信息
    public Observable<BaseResult> modifyShopInfo(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.修改店铺信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //注册店铺
    public Observable<BaseResult> registShop(JsonRequestBean jsonRequestBean) {
        // Has the same shape as modifyShopInfo; only the ApiConstant entry differs.
        return RequestFactory.postJson(
                ApiConstant.注册店铺.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //单个文件上传
    public Observable<XQUploadImg> uploadImg(UploadingPictures uploadingPictures) {
        // The same UploadingPictures object supplies the upload settings and, through
        // getUploadFile, the one file attached.
        return RequestFactory.upload(
                ApiConstant.单个文件上传.getAuthorUrl(),
                uploadingPictures)
                .addFile(uploadingPictures.getUploadFile())
                .execute(XQUploadImg.class);
    }
}
