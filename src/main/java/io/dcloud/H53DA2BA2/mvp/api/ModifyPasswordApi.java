/*
 * Exposes a single password-change request as an Observable of BaseResult and holds no state of
 * its own.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ModifyPasswordPresenter.
 */
public class ModifyPasswordApi {

    //修改密码
    public Observable<BaseResult> modifyPassword(JsonRequestBean jsonRequestBean) {
        // The caller's bean is passed straight to postJson, so any checks on its fields must
        // happen before this call.
        return RequestFactory.postJson(
                ApiConstant.修改密码.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
