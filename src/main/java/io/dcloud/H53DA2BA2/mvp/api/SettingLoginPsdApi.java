/*
 * Sets a login password through one stateless post whose reply is typed BaseResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of SettingLoginPsdPresenter.
 */
public class SettingLoginPsdApi {

    //设置密码
    public Observable<BaseResult> setPassword(JsonRequestBean jsonRequestBean) {
        // The bean reaches postJson as given, so checking its fields is left to the caller.
        return RequestFactory.postJson(
                ApiConstant.设置密码.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
