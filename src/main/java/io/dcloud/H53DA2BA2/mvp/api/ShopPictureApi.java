package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopPictures;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;
import io.reactivex.Observable;

/**
 * Getting pictures uses GET parameters, while adding and deleting send JSON POST bodies.
 */
public class ShopPictureApi {


    //获取店铺图片
    public Observable<ShopPictures> getShopPictures(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.获取店铺图片.getAuthorUrl(),
                jsonRequestBean)
                .execute(ShopPictures.class);
    }


    //单文件上传
    public Observable<XQUploadImg> uploadSingleFile(UploadingPictures uploadingPictures) {

        // One bean supplies both the file and the map given to addParams. That map is the bean
        // serialized to JSON and parsed back, so any field added to UploadingPictures also lands
        // in it.
        return RequestFactory.upload(
                ApiConstant.单个文件上传.getAuthorUrl(),
                uploadingPictures)
                .addFile(uploadingPictures.getUploadFile())
                .addParams(DataUtil.parseMap(GsonUtils.toJson(uploadingPictures)))
                .execute(XQUploadImg.class);
    }

    //添加店铺图片
    public Observable<BaseResult> addShopPicture(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.添加店铺图片.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //删除店铺图片
    public Observable<BaseResult> deleteShopPicture(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.删除店铺图片.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

}
