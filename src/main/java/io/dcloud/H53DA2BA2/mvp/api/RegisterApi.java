/*
 * Supports shop registration with two posts, sending an SMS code and submitting the registration.
 * No state links them, so the caller must send the code first.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of RegisterPresenter.
 */
public class RegisterApi {

    //发送短信码
    public Observable<BaseResult> sendSmsCode(JsonRequestBean jsonRequestBean) {
        // SMS sending goes through postJson, not getParams as in RegistApi's code request.
        return RequestFactory.postJson(
                ApiConstant.发送短信码.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //注册注册
    public Observable<MarketShopInfo> register(JsonRequestBean jsonRequestBean) {
        // The registration reply is typed MarketShopInfo.
        return RequestFactory.postJson(
                ApiConstant.注册注册.getAuthorUrl(),
                jsonRequestBean)
                .execute(MarketShopInfo.class);
    }
}
