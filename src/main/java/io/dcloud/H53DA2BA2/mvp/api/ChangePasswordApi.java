/*
 * Queries user card information as an Observable of UserCardInfoResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ChangePasswordPresenter.
 */
public class ChangePasswordApi {

    //查询用户卡信息
    public Observable<UserCardInfoResult> queryUserCardInfo(JsonRequestBean jsonRequestBean) {
        // Despite the class name, the only call here is the 查询用户卡信息 query, made with getParams.
        return RequestFactory.getParams(
                ApiConstant.查询用户卡信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(UserCardInfoResult.class);
    }
}
