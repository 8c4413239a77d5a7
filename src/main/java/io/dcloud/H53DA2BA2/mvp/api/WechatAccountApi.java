/*
 * Covers login, registration and account lookups. Phone login, login authentication, WeChat
 * registration and the profile update send their bean with postJson, the code check and the
 * admission query use getParams, and the shop lookup passes the shop id to getPath. Each method
 * takes its URL from an ApiConstant entry and returns an Observable of the class named in execute.
 * The class keeps no fields, so this layer accepts these methods' calls in any order.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopAppRegisterResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

public class WechatAccountApi {

    //手机登陆
    public Observable<ShopAppRegisterResult> loginByPhone(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.用手机号登陆.getAuthorUrl(),
                jsonRequestBean)
                .execute(ShopAppRegisterResult.class);
    }

    //验证验证码是否正确
    public Observable<Base> checkVerifyCode(JsonRequestBean jsonRequestBean) {
        // Sent through getParams, unlike the other login steps here, and decoded into the plain
        // Base type.
        return RequestFactory.getParams(
                ApiConstant.判断验证码是否正确.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //登录认证
    public Observable<BaseResult> authenticateLogin(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.登录认证.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //微信注册用户
    public Observable<UserInfoResult> registerWechatUser(JsonRequestBean jsonRequestBean) {
        // Returns UserInfoResult, the same type that ShopManageApi.queryUserInfo decodes.
        return RequestFactory.postJson(
                ApiConstant.微信注册用户.getAuthorUrl(),
                jsonRequestBean)
                .execute(UserInfoResult.class);
    }

    //查询商家入驻信息
    public Observable<AdmissionAuditResult> queryShopAdmission(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.查询商家入驻信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(AdmissionAuditResult.class);
    }

    //更新用户基本信息
    public Observable<Base> updateUserBaseInfo(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.更新用户基本信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //查询店铺信息
    public Observable<ShopInfoResult> queryShopInfo(String shopId) {
        // Makes the same request as ShopManageApi.queryShopInfo.
        return RequestFactory.getPath(
                ApiConstant.查询店铺信息.getAuthorUrl(),
                shopId)
                .execute(ShopInfoResult.class);
    }

}
