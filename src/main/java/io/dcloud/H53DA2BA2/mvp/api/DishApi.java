/*
 * Groups dish calls: a single-picture upload, deleting a recommended dish and switching a dish on
 * or off the shelf. Both dish changes are POSTs whose replies are parsed into Base, and the class
 * keeps no state between calls.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.dcloud.H53DA2BA2.libbasic.network.request.UploadRequest;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;

/**
 * 菜品
 */
public class DishApi {

    /**
     * The bean is passed to RequestFactory.upload and also flattened through JSON into a parameter
     * map, so fields added to UploadingPictures are sent with the file.
     */
    public io.reactivex.Observable<XQUploadImg> uploadFile(UploadingPictures uploadingPictures){
        UploadRequest uploadRequest = RequestFactory.upload(ApiConstant.单个文件上传.getAuthorUrl(),uploadingPictures);
        return uploadRequest
                .addFile(uploadingPictures.getUploadFile())
                .addParams(DataUtil.parseMap(GsonUtils.toJson(uploadingPictures))).execute(XQUploadImg.class);
    }

    // 删除推荐菜
    public io.reactivex.Observable<Base> deleteRecommendDish(JsonRequestBean jsonRequestBean){
        // Which dish is removed is carried entirely by the bean; this method adds no fields of its
        // own.
        return RequestFactory.postParams(ApiConstant.删除推荐菜.getAuthorUrl(),jsonRequestBean)
                .execute(Base.class);
    }

    // 菜品上下架
    public io.reactivex.Observable<Base> toggleDishShelf(JsonRequestBean jsonRequestBean){
        // Whether the dish goes up or down is decided by the bean's contents, not by this method,
        // which only posts them.
        return RequestFactory.postParams(ApiConstant.菜品上架和下架.getAuthorUrl(),jsonRequestBean)
                .execute(Base.class);
    }
}
