/*
 * Makes three calls without keeping any state, all mapped to BaseResult. Two go through postJson
 * and the phone check goes through getParams; nothing here ties them into a sequence.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ForgetPasswordPresenter.
 */
public class ForgetPasswordApi {

    //中商员工发送短信码
    public Observable<BaseResult> sendSmsCode(JsonRequestBean jsonRequestBean) {
        // Points at 中商员工发送短信码, a different ApiConstant entry from the one sendSms uses below,
        // although both post the same bean type.
        return RequestFactory.postJson(
                ApiConstant.中商员工发送短信码.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //中商员工检查手机
    public Observable<BaseResult> checkPhone(JsonRequestBean jsonRequestBean) {
        // This is the only getParams call in this class.
        return RequestFactory.getParams(
                ApiConstant.中商员工检查手机.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //中商员工发送短信
    public Observable<BaseResult> sendSms(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.中商员工发送短信.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
