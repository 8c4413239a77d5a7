/*
 * Makes two postJson calls without keeping any state, one to the 发送验证码 URL and one to 重置登录密码. Each
 * returns an Observable of the bean given to execute, and the class enforces no order between
 * them.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VerifyRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ForgetLoginPwdPresenter.
 */
public class ForgetLoginPwdApi {

    //发送验证码
    public Observable<VerifyRs> sendVerifyCode(JsonRequestBean jsonRequestBean) {
        // The reply maps to VerifyRs rather than BaseResult.
        return RequestFactory.postJson(
                ApiConstant.发送验证码.getAuthorUrl(),
                jsonRequestBean)
                .execute(VerifyRs.class);
    }

    //重置登录密码
    public Observable<BaseResult> resetLoginPassword(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.重置登录密码.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
