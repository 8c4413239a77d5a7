/*
 * Collects the shop-management calls: admin check, shop pictures, verifier and cashier management,
 * user and shop lookup, shop update and single-file upload. The bean-based queries go through
 * RequestFactory.getParams, the adds, deletes and update go through postJson, and queryShopInfo
 * passes only the shop id to getPath. Every method takes its URL from an ApiConstant entry's
 * getAuthorUrl and names the class that execute decodes into, so each call's response type is
 * fixed here. The class has no fields, so its calls share no state and may run in any order.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.ShopPictures;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.VerifierListResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadingPictures;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;
import io.reactivex.Observable;

public class ShopManageApi {

    //查询是否是管理员
    public Observable<BusinessAdministrator> queryIsAdmin(JsonRequestBean jsonRequestBean) {
        // The reply is decoded into BusinessAdministrator, a type of its own, unlike the
        // BaseResult that this class's adds and deletes return.
        return RequestFactory.getParams(
                ApiConstant.查询是否管理员.getAuthorUrl(),
                jsonRequestBean)
                .execute(BusinessAdministrator.class);
    }

    //获取店铺图片
    public Observable<ShopPictures> getShopPictures(JsonRequestBean jsonRequestBean) {
        // Uses the same constant and result type as ShopPictureApi.getShopPictures, so both calls
        // reach the URL of ApiConstant.获取店铺图片.
        return RequestFactory.getParams(
                ApiConstant.获取店铺图片.getAuthorUrl(),
                jsonRequestBean)
                .execute(ShopPictures.class);
    }

    //获取核销员列表
    public Observable<VerifierListResult> getVerifierList(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.获取核销员列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(VerifierListResult.class);
    }

    //删除核销员
    public Observable<BaseResult> deleteVerifier(JsonRequestBean jsonRequestBean) {
        // The verifier and cashier deletes share the postJson shape but read separate constants,
        // so each one reaches its own URL.
        return RequestFactory.postJson(
                ApiConstant.删除核销员.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //删除收银员
    public Observable<BaseResult> deleteCashier(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.删除收银员.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //查询用户信息
    public Observable<UserInfoResult> queryUserInfo(JsonRequestBean jsonRequestBean) {
        // Decodes into UserInfoResult, the same type that WechatAccountApi.registerWechatUser
        // returns.
        return RequestFactory.getParams(
                ApiConstant.查询用户信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(UserInfoResult.class);
    }

    //添加核销员
    public Observable<BaseResult> addVerifier(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.添加核销员.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //添加收银员
    public Observable<BaseResult> addCashier(JsonRequestBean jsonRequestBean) {
        // addVerifier and addCashier differ only in the ApiConstant entry they read.
        return RequestFactory.postJson(
                ApiConstant.添加收银员.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //单文件上传
    public Observable<XQUploadImg> uploadSingleFile(UploadingPictures uploadingPictures) {

        // As in the other upload methods, getUploadFile supplies the file itself, and the bean's
        // JSON fields become the map passed to addParams.
        return RequestFactory.upload(
                ApiConstant.单个文件上传.getAuthorUrl(),
                uploadingPictures)
                .addFile(uploadingPictures.getUploadFile())
                .addParams(DataUtil.parseMap(GsonUtils.toJson(uploadingPictures)))
                .execute(XQUploadImg.class);
    }

    //更新店铺信息
    public Observable<BaseResult> updateShopInfo(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.更新店铺信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //查询店铺信息
    public Observable<ShopInfoResult> queryShopInfo(String shopId) {
        // Mirrors WechatAccountApi.queryShopInfo: it uses the same constant, passes the bare shop
        // id to getPath, and decodes into ShopInfoResult.
        return RequestFactory.getPath(
                ApiConstant.查询店铺信息.getAuthorUrl(),
                shopId)
                .execute(ShopInfoResult.class);
    }


}
