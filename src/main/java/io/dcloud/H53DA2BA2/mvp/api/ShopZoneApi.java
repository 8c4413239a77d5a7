/*
 * Fetches shop zones with RequestFactory.getParams and returns the parsed ShopZoomResult as an
 * Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.ShopZoomResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ShopZonePresenter.
 */
public class ShopZoneApi {

    //店铺专区
    public Observable<ShopZoomResult> requestShopZones(JsonRequestBean jsonRequestBean) {
        // The bean is passed on unchanged. The reply type is ShopZoomResult, spelled as it is
        // here.
        return RequestFactory.getParams(
                ApiConstant.店铺专区.getAuthorUrl(),
                jsonRequestBean)
                .execute(ShopZoomResult.class);
    }
}
