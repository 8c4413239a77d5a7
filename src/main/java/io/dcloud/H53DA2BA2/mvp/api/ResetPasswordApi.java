/*
 * Resets an employee's password through one stateless post typed BaseResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ResetPasswordPresenter.
 */
public class ResetPasswordApi {

    //中商员工重置密码
    public Observable<BaseResult> resetPassword(JsonRequestBean jsonRequestBean) {
        // The bean goes straight to postJson, so any checks on its fields belong to the caller.
        return RequestFactory.postJson(
                ApiConstant.中商员工重置密码.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
