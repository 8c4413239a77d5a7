/*
 * Loads shop-zone categories for a city, page by page, through a OneLevelShopZoomApi. Its result
 * type and view callbacks match OneLevelPresenter: showCategories receives the OneLevelResult and
 * onRequestFailed reports errors. The request, though, is built from cityId and pageIndex instead
 * of a category.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.OneLevelResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.OneLevelShopZoomApi;
import io.dcloud.H53DA2BA2.mvp.contract.OneLevelShopZoomContract;

/**
 * Requests of OneLevelShopZoomFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class OneLevelShopZoomPresenter extends BasePresenter<OneLevelShopZoomContract.View> {

    private final OneLevelShopZoomApi model;

    public OneLevelShopZoomPresenter() {
        model = new OneLevelShopZoomApi();
    }

    //一级店铺专区分类
    public void requestCategories(JsonRequestBean bean, final int type) {
        subscribe(model.requestCategories(bean), new ResponseObserver<OneLevelResult>(this, type) {
            @Override
            public void onSuccess(OneLevelResult result) {
                view.showCategories(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // super.onError runs before the view's failure callback.
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * The page key is pageIndex, passed as the caller's string.
     */
    public JsonRequestBean getParams(String cityId, String pageIndex) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("cityId", cityId);
        bean.addParams("pageIndex", pageIndex);
        return bean;
    }
}
