/*
 * Verifies a code and then writes it off. Both calls are posted as JSON, and no state connects
 * them.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.SuperMarketCodeVerificationResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of SweepCodeWriteOffPresenter.
 */
public class SweepCodeWriteOffApi {

    //化妆品验证码
    public Observable<SuperMarketCodeVerificationResult> verifyCode(JsonRequestBean jsonRequestBean) {
        // The reply is parsed into SuperMarketCodeVerificationResult. Whatever the later writeOff
        // bean needs from it must be copied in by the caller.
        return RequestFactory.postJson(
                ApiConstant.化妆品验证码.getAuthorUrl(),
                jsonRequestBean)
                .execute(SuperMarketCodeVerificationResult.class);
    }

    //化妆品核销
    public Observable<BaseResult> writeOff(JsonRequestBean jsonRequestBean) {
        // Only a BaseResult comes back from the write-off post.
        return RequestFactory.postJson(
                ApiConstant.化妆品核销.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
