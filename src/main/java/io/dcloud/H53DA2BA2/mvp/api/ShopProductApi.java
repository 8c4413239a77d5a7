/*
 * Posts product data and uploads files. addDish and addFlashSaleCoupon post a bean to fixed
 * ApiConstant URLs, while postBeanToUrl posts to whatever URL the caller passes, and all three
 * decode the reply into Base. uploadSingleFile sends a file together with its bean-derived fields
 * and returns XQUploadImg.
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

public class ShopProductApi {

    /**
     * 砍菜上下架添加菜品
     */
    public Observable<Base> addDish(JsonRequestBean requestBody) {
        // This call is identical to ProductUploadApi.addDish.
        return RequestFactory.postJson(
                ApiConstant.砍菜上架和下架添加菜品.getAuthorUrl(),
                requestBody)
                .execute(Base.class);
    }

    /**
     * subUrl goes to postJson as given, with no getAuthorUrl step, so whatever string the caller
     * passes is exactly what reaches RequestFactory.
     */
    public Observable<Base> postBeanToUrl(JsonRequestBean requestBean, String subUrl) {
        return RequestFactory.postJson(
                subUrl,
                requestBean)
                .execute(Base.class);
    }


    /**
     * 单文件上传
     */
    public Observable<XQUploadImg> uploadSingleFile(UploadingPictures uploadingPictures) {

        // The file comes from getUploadFile, and the map for addParams comes from the whole bean
        // serialized to JSON.
        return RequestFactory.upload(
                ApiConstant.单个文件上传.getAuthorUrl(),
                uploadingPictures)
                .addFile(uploadingPictures.getUploadFile())
                .addParams(DataUtil.parseMap(GsonUtils.toJson(uploadingPictures)))
                .execute(XQUploadImg.class);
    }

    //新增抢购券
    public Observable<Base> addFlashSaleCoupon(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.新增抢购券.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }
}
