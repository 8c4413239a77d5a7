/*
 * Wraps the account endpoints: phone login, code check, login authentication, registration, user,
 * WeChat user, admission and shop queries, and lookups for market, cosmetics and staff records.
 * Each method builds one RequestFactory request, calls execute with the class the reply is parsed
 * into, and returns the resulting RxJava Observable. The class holds no fields, so instances share
 * no state, and nothing here requires the calls to run in a set order. Some endpoints also back
 * sendSmsCode, loginForToken and methods in WechatAccountApi and ShopManageApi.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CosmeticsUserInfoRs;
import io.dcloud.H53DA2BA2.bean.EmployeesRs;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.bean.MarketUserInfo;
import io.dcloud.H53DA2BA2.bean.ShopAppRegisterResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.ZsStaffShopInfo;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Each method maps one ApiConstant endpoint to one request: POST methods send the bean as JSON,
 * GET methods send it as parameters.
 */
public class UserAccountApi {

    //手机号登录
    public Observable<ShopAppRegisterResult> loginByPhone(JsonRequestBean jsonRequestBean) {
        // The reply is parsed into ShopAppRegisterResult; sendSmsCode posts to this same endpoint
        // and differs only in parsing the reply as BaseResult.
        return RequestFactory.postJson(
                ApiConstant.用手机号登陆.getAuthorUrl(),
                jsonRequestBean)
                .execute(ShopAppRegisterResult.class);
    }

    //判断验证码是否正确
    public Observable<BaseResult> checkVerifyCode(JsonRequestBean jsonRequestBean) {
        // The code check goes out as GET parameters, not as a JSON body, though login and
        // authentication use postJson.
        return RequestFactory.getParams(
                ApiConstant.判断验证码是否正确.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //查询用户信息
    public Observable<UserInfoResult> queryUserInfo(JsonRequestBean jsonRequestBean) {
        // Same endpoint, GET parameters and UserInfoResult as ShopManageApi.queryUserInfo.
        return RequestFactory.getParams(
                ApiConstant.查询用户信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(UserInfoResult.class);
    }

    //登录认证
    public Observable<BaseResult> authenticateLogin(JsonRequestBean jsonRequestBean) {
        // Shares its endpoint with loginForToken; this variant parses the reply into BaseResult.
        return RequestFactory.postJson(
                ApiConstant.登录认证.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //注册用户
    public Observable<UserInfoResult> registerUser(JsonRequestBean jsonRequestBean) {
        // Registration posts JSON here; WechatAccountApi.registerWechatUser uses a separate WeChat
        // endpoint but the same UserInfoResult.
        return RequestFactory.postJson(
                ApiConstant.注册用户.getAuthorUrl(),
                jsonRequestBean)
                .execute(UserInfoResult.class);
    }

    //微信查询用户信息
    public Observable<UserInfoResult> queryWechatUserInfo(JsonRequestBean jsonRequestBean) {
        // Uses the WeChat query endpoint but returns the same UserInfoResult type as
        // queryUserInfo.
        return RequestFactory.getParams(
                ApiConstant.微信查询用户信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(UserInfoResult.class);
    }

    //查询商家入驻信息
    public Observable<AdmissionAuditResult> queryShopAdmission(JsonRequestBean jsonRequestBean) {
        // Identical to WechatAccountApi.queryShopAdmission: GET parameters, parsed into
        // AdmissionAuditResult.
        return RequestFactory.getParams(
                ApiConstant.查询商家入驻信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(AdmissionAuditResult.class);
    }

    //更新用户基本信息
    public Observable<Base> updateUserBaseInfo(JsonRequestBean jsonRequestBean) {
        // The reply is parsed into Base rather than BaseResult, so callers see only the fields
        // Base declares.
        return RequestFactory.postJson(
                ApiConstant.更新用户基本信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //查询店铺信息
    public Observable<ShopInfoResult> queryShopInfo(String shopId) {
        // The shop id is passed on its own to getPath instead of inside a request bean.
        return RequestFactory.getPath(
                ApiConstant.查询店铺信息.getAuthorUrl(),
                shopId)
                .execute(ShopInfoResult.class);
    }

    //发送短信验证码
    public Observable<BaseResult> sendSmsCode(JsonRequestBean jsonRequestBean) {
        // Uses the phone-login endpoint, not one of its own, and parses the reply into BaseResult
        // instead of ShopAppRegisterResult.
        return RequestFactory.postJson(
                ApiConstant.用手机号登陆.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //登录认证，返回 token 的原始 JSON
    public Observable<String> loginForToken(JsonRequestBean jsonRequestBean) {
        // Same endpoint and JSON body as authenticateLogin, but execute is given String.class, so
        // the caller receives the reply as a string and must read the token from it itself.
        return RequestFactory.postJson(
                ApiConstant.登录认证.getAuthorUrl(),
                jsonRequestBean)
                .execute(String.class);
    }

    //超市用户信息
    public Observable<MarketUserInfo> queryMarketUserInfo(JsonRequestBean jsonRequestBean) {
        // Market user details come back as MarketUserInfo, with the bean sent as GET parameters.
        return RequestFactory.getParams(
                ApiConstant.超市用户信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(MarketUserInfo.class);
    }

    //超市商户信息
    public Observable<MarketShopInfo> queryMarketShopInfo(JsonRequestBean jsonRequestBean) {
        // Market shop details use their own endpoint and are parsed into MarketShopInfo.
        return RequestFactory.getParams(
                ApiConstant.超市商户信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(MarketShopInfo.class);
    }

    //化妆品分销商信息
    public Observable<CosmeticsUserInfoRs> queryCosmeticsUserInfo(JsonRequestBean jsonRequestBean) {
        // The reply is parsed into CosmeticsUserInfoRs; the bean travels as GET parameters.
        return RequestFactory.getParams(
                ApiConstant.化妆品用户信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(CosmeticsUserInfoRs.class);
    }

    //中商员工信息
    public Observable<EmployeesRs> queryEmployees(JsonRequestBean jsonRequestBean) {
        // Staff records are parsed into EmployeesRs from a GET request.
        return RequestFactory.getParams(
                ApiConstant.中商员工信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(EmployeesRs.class);
    }

    //中商员工店铺信息
    public Observable<ZsStaffShopInfo> queryZsStaffShopInfo(JsonRequestBean jsonRequestBean) {
        // Staff shop details use a separate endpoint from queryEmployees and are parsed into
        // ZsStaffShopInfo.
        return RequestFactory.getParams(
                ApiConstant.中商员工店铺信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(ZsStaffShopInfo.class);
    }
}
