/*
 * Loads the zones offered for a city. shopZonesParams builds a body holding only the city, and
 * requestShopZones posts it. The ShopZoomResult goes to view.onShopZones and a failure to
 * view.onStatus, each with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.ShopZoomResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ShopZoneApi;
import io.dcloud.H53DA2BA2.mvp.contract.ShopZoomContract;

/**
 * Requests of SelectShopZoomActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ShopZonePresenter extends BasePresenter<ShopZoomContract.View2> {

    private final ShopZoneApi model;

    public ShopZonePresenter() {
        model = new ShopZoneApi();
    }

    //店铺专区
    public void requestShopZones(JsonRequestBean bean, final int type) {
        // The observer keeps type, so both outcomes reach the view with the value the caller
        // passed.
        subscribe(model.requestShopZones(bean), new ResponseObserver<ShopZoomResult>(this, type) {
            @Override
            public void onSuccess(ShopZoomResult result) {
                view.onShopZones(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onStatus(type);
            }
        });
    }

    /**
     * city is added as given, and an empty or null value is not checked here.
     */
    public JsonRequestBean shopZonesParams(String city) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("city", city);
        return bean;
    }
}
