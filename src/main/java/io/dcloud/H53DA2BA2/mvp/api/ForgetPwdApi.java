/*
 * Makes two calls without keeping any state: a getParams query to 查询验证码 mapped to VerifyRs, and a
 * postJson reset to 重置安全密码 mapped to BaseResult. Each is returned as an Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VerifyRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ForgetPwdPresenter.
 */
public class ForgetPwdApi {

    //查询验证码
    public Observable<VerifyRs> getVerifyCode(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.查询验证码.getAuthorUrl(),
                jsonRequestBean)
                .execute(VerifyRs.class);
    }

    //重置安全密码
    public Observable<BaseResult> resetSecurityPwd(JsonRequestBean jsonRequestBean) {
        // Posts to a different ApiConstant entry than ForgetLoginPwdApi's reset, which targets
        // 重置登录密码.
        return RequestFactory.postJson(
                ApiConstant.重置安全密码.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
