/*
 * Login-related requests. Each method passes the JsonRequestBean to RequestFactory with one
 * ApiConstant entry's getAuthorUrl and returns an Observable of the class given to execute. All go
 * through getParams except updateThirdPartyInfo, which uses postJson and parses into Base.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of AccountLoginPresenter.
 */
public class AccountLoginApi {

    //查询用户信息按手机号
    public Observable<UserInfoResult> getUserInfoByMobile(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.查询用户信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(UserInfoResult.class);
    }

    //查询第三方用户信息
    public Observable<UserInfoResult> getThirdPartyUserInfo(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.微信查询用户信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(UserInfoResult.class);
    }

    //用户信息
    public Observable<UserInfoResult> requestUserInfo(JsonRequestBean jsonRequestBean) {
        // This uses a different ApiConstant entry from getUserInfoByMobile, though both parse into
        // UserInfoResult.
        return RequestFactory.getParams(
                ApiConstant.注册用户.getAuthorUrl(),
                jsonRequestBean)
                .execute(UserInfoResult.class);
    }

    //查询令牌
    public Observable<String> getToken(JsonRequestBean jsonRequestBean) {
        // The result class is String, so the Observable emits String values rather than a bean.
        return RequestFactory.getParams(
                ApiConstant.登录认证.getAuthorUrl(),
                jsonRequestBean)
                .execute(String.class);
    }

    //查询入驻审核
    public Observable<AdmissionAuditResult> getAdmissionAudit(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.查询商家入驻信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(AdmissionAuditResult.class);
    }

    //查询店铺信息
    public Observable<ShopInfoResult> getShopInfo(JsonRequestBean jsonRequestBean) {
        // Same entry and result type as ActDetailsApi.queryShopInfo.
        return RequestFactory.getParams(
                ApiConstant.查询店铺信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(ShopInfoResult.class);
    }

    //更新第三方信息
    public Observable<Base> updateThirdPartyInfo(JsonRequestBean jsonRequestBean) {
        // The only postJson call in this class; the reply is parsed as Base.
        return RequestFactory.postJson(
                ApiConstant.更新用户基本信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }
}
