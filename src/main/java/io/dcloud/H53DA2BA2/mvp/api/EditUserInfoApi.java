/*
 * Reads and saves bank details and uploads a single image, with no state kept between calls.
 * Reading goes through getParams, saving through postJson, and the image through a multipart
 * upload. Each method returns an Observable whose element type is the class given to execute.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.CsBankInfoRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.dcloud.H53DA2BA2.libbasic.network.request.UploadRequest;
import io.reactivex.Observable;

/**
 * Endpoints of EditUserInfoPresenter.
 */
public class EditUserInfoApi {

    //编辑用户信息化妆品查询银行信息
    public Observable<CsBankInfoRs> getBankInfo(JsonRequestBean jsonRequestBean) {
        // The read path uses getParams, while the matching save below uses postJson with the same
        // bean type.
        return RequestFactory.getParams(
                ApiConstant.编辑用户信息化妆品查询银行信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(CsBankInfoRs.class);
    }

    //单个文件上传
    public Observable<XQUploadImg> uploadImage(UploadingPictures uploadingPictures) {
        // The UploadingPictures object supplies both the request settings and, through
        // getUploadFile, the one file attached before execute.
        return RequestFactory.upload(
                ApiConstant.单个文件上传.getAuthorUrl(),
                uploadingPictures)
                .addFile(uploadingPictures.getUploadFile())
                .execute(XQUploadImg.class);
    }

    //编辑用户信息化妆品保存银行信息
    public Observable<Base> saveBankInfo(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.编辑用户信息化妆品保存银行信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }
}
