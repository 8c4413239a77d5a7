/*
 * Offers a single-file upload and a dish addition. The upload builds one request from an
 * UploadingPictures bean, takes both the file and a parameter map from that same bean, and decodes
 * the reply into XQUploadImg. addDish posts its bean as JSON and reads back Base.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;
import io.reactivex.Observable;

public class ProductUploadApi {

    /**
     * 单文件上传
     */
    public Observable<XQUploadImg> uploadSingleFile(UploadingPictures uploadingPictures) {

        // The file comes from getUploadFile. The whole bean, serialized to JSON and parsed into a
        // map, goes to addParams.
        return RequestFactory.upload(
                ApiConstant.单个文件上传.getAuthorUrl(),
                uploadingPictures)
                .addFile(uploadingPictures.getUploadFile())
                .addParams(DataUtil.parseMap(GsonUtils.toJson(uploadingPictures)))
                .execute(XQUploadImg.class);
    }

    /**
     * 砍菜上下架添加菜品
     */
    public Observable<Base> addDish(JsonRequestBean requestBody) {
        // Uses the same constant and request shape as ShopProductApi.addDish, so a change made to
        // only one of the two makes them diverge.
        return RequestFactory.postJson(
                ApiConstant.砍菜上架和下架添加菜品.getAuthorUrl(),
                requestBody)
                .execute(Base.class);
    }
}
