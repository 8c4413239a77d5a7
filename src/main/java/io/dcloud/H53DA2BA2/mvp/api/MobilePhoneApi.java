/*
 * Wraps two endpoints as RxJava Observables that the caller subscribes to; no method here
 * subscribes itself. The class holds no fields, so any instance serves any caller.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VerifyRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of MobilePhonePresenter.
 */
public class MobilePhoneApi {

    //手机号手机查询验证码
    public Observable<VerifyRs> getVerifyCode(JsonRequestBean jsonRequestBean) {
        // The verification-code lookup goes through getParams and resolves to VerifyRs.
        return RequestFactory.getParams(
                ApiConstant.手机号手机查询验证码.getAuthorUrl(),
                jsonRequestBean)
                .execute(VerifyRs.class);
    }

    //绑定银行卡
    public Observable<BaseResult> bindBankCard(JsonRequestBean jsonRequestBean) {
        // Binding a card goes through postJson instead, with BaseResult as the result type.
        return RequestFactory.postJson(
                ApiConstant.绑定银行卡.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
