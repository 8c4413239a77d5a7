/*
 * Loads first-level categories through one stateless method that returns an Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.OneLevelResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of OneLevelPresenter.
 */
public class OneLevelApi {

    //一级分类
    public Observable<OneLevelResult> requestCategories(JsonRequestBean jsonRequestBean) {
        // Shares OneLevelResult with OneLevelShopZoomApi, which differs only in its ApiConstant
        // entry.
        return RequestFactory.getParams(
                ApiConstant.一级分类.getAuthorUrl(),
                jsonRequestBean)
                .execute(OneLevelResult.class);
    }
}
