/*
 * Makes five calls without keeping any state: three postJson calls for the profile update, shop
 * lookup and SMS, and two getParams reads for admission details and a token. Each returns an
 * Observable typed by the class passed to execute, and the order between them is left to the
 * presenter.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of LoginPresenter2.
 */
public class LoginApi2 {

    //更新用户资料
    public Observable<UserInfoResult> updateUserProfile(JsonRequestBean jsonRequestBean) {
        // Uses the 更新用户基本信息 entry, and the reply is parsed as UserInfoResult rather than a bare
        // status bean.
        return RequestFactory.postJson(
                ApiConstant.更新用户基本信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(UserInfoResult.class);
    }

    //发送店铺
    public Observable<ShopInfoResult> sendRequestShopId(JsonRequestBean jsonRequestBean) {
        // A shop query made through postJson, with the reply mapped to ShopInfoResult.
        return RequestFactory.postJson(
                ApiConstant.查询店铺信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(ShopInfoResult.class);
    }

    //发送短信
    public Observable<BaseResult> sendRequestSms(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.发送短信.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //查询商家入驻信息
    public Observable<AdmissionAuditResult> queryUserDetail(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.查询商家入驻信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(AdmissionAuditResult.class);
    }

    //登录令牌
    public Observable<String> requestToken(JsonRequestBean jsonRequestBean) {
        // execute is given String.class, so this Observable carries a String instead of a parsed
        // bean.
        return RequestFactory.getParams(
                ApiConstant.登录令牌.getAuthorUrl(),
                jsonRequestBean)
                .execute(String.class);
    }
}
