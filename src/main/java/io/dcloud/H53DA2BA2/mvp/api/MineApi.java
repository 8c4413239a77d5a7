/*
 * Passes the caller's JsonRequestBean to RequestFactory.getParams with the 用户卡信息 URL and returns
 * an Observable of UserCardInfoResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.UserCardInfoResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of MinePresenter.
 */
public class MineApi {

    //用户卡信息
    public Observable<UserCardInfoResult> requestUserCardInfo(JsonRequestBean jsonRequestBean) {
        // Nothing is cached here; each call goes back to RequestFactory.
        return RequestFactory.getParams(
                ApiConstant.用户卡信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(UserCardInfoResult.class);
    }
}
