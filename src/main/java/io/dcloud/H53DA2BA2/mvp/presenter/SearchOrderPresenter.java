/*
 * Searches orders through two endpoints that both return an AppOrderList. searchOrders and request
 * each subscribe a call with the caller's type, and on failure each runs onRequestError and then
 * hideLoading. The two builders produce different key sets: one uses pageIndex and searchKeyword,
 * the other keyword and page.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.AppOrderList;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.SearchOrderApi;
import io.dcloud.H53DA2BA2.mvp.contract.SearchOrderContract;

/**
 * Requests of CosmeticsSearchOrderActivity, ZsStaffSearchOrderActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class SearchOrderPresenter extends BasePresenter<SearchOrderContract.Callback> {

    private final SearchOrderApi model;

    public SearchOrderPresenter() {
        model = new SearchOrderApi();
    }

    //化妆品搜索订单
    public void searchOrders(JsonRequestBean bean, final int type) {
        subscribe(model.searchOrders(bean), new ResponseObserver<AppOrderList>(this, type) {
            @Override
            public void onSuccess(AppOrderList result) {
                // The same result goes to showOrderList and then to showOrders, so a view
                // implementing both gets this reply twice. The request method below calls only
                // showOrders.
                view.showOrderList(result, type);
                view.showOrders(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
                view.hideLoading(type);
            }
        });
    }

    //搜索订单化妆品搜索订单
    public void request(JsonRequestBean bean, final int type) {
        subscribe(model.request(bean), new ResponseObserver<AppOrderList>(this, type) {
            @Override
            public void onSuccess(AppOrderList result) {
                view.showOrders(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
                view.hideLoading(type);
            }
        });
    }

    /**
     * The first argument here is the page, while buildParams takes shopId first and the page last.
     * All are Strings, so a mix-up still compiles.
     */
    public JsonRequestBean buildSearchParams(String pageIndex, String shopId, String searchKeyword) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("pageIndex", pageIndex);
        bean.addParams("shopId", shopId);
        bean.addParams("searchKeyword", searchKeyword);
        return bean;
    }

    public JsonRequestBean buildParams(String shopId, String keyword, String page) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        // The search text is sent as keyword here but as searchKeyword in buildSearchParams.
        bean.addParams("keyword", keyword);
        bean.addParams("page", page);
        return bean;
    }
}
