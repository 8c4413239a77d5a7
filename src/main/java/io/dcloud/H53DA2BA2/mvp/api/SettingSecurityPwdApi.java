/*
 * Sets the security code through one server call and returns the parsed BaseResult as an
 * Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of SettingSecurityPwdPresenter.
 */
public class SettingSecurityPwdApi {

    //设置安全码
    public Observable<BaseResult> setSecurityCode(JsonRequestBean jsonRequestBean) {
        // The bean goes to postJson as given. Only a BaseResult comes back, so the reply carries
        // no other data.
        return RequestFactory.postJson(
                ApiConstant.设置安全码.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
