/*
 * Loads a shop's goods order list for a staff screen. buildParams packs shopId, status and page
 * into a JsonRequestBean, and request sends that bean through the single GoodsApi held in model.
 * On success the AppOrderList goes to showOrders; on failure the view gets hideLoading.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.AppOrderList;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.GoodsApi;
import io.dcloud.H53DA2BA2.mvp.contract.GoodsContract;

/**
 * Requests of ZsStaffGoodsFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class GoodsPresenter extends BasePresenter<GoodsContract.View> {

    private final GoodsApi model;

    public GoodsPresenter() {
        model = new GoodsApi();
    }

    //中商员工商品
    public void request(JsonRequestBean bean, final int type) {
        subscribe(model.request(bean), new ResponseObserver<AppOrderList>(this, type) {
            @Override
            public void onSuccess(AppOrderList result) {
                view.showOrders(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // hideLoading is called only on failure and only after the base error handling; a
                // success calls showOrders instead.
                view.hideLoading(type);
            }
        });
    }

    public JsonRequestBean buildParams(String shopId, String status, String page) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("status", status);
        // All three values are strings sent as given, with no defaults, so a page number such as
        // "2" must already be formatted by the caller.
        bean.addParams("page", page);
        return bean;
    }
}
