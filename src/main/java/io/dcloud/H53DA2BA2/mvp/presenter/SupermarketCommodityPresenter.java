/*
 * Routes goods search, inventory update and status update through one public request method. Each
 * params builder records which request it built in the operation field, and request then picks the
 * matching private sender. For that reason the builder must be called before request for the same
 * call. Every sender reports success through its own view method. On error it runs the base
 * handling first and then calls onRequestError with the same type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;
import io.dcloud.H53DA2BA2.bean.UpdateGoodsInventoryBean;
import io.dcloud.H53DA2BA2.bean.UpdateGoodsStatus;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.api.SupermarketCommodityApi;
import io.dcloud.H53DA2BA2.mvp.contract.SupermarketCommodityContract;

/**
 * Requests of SupermarketCommoditySearchActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class SupermarketCommodityPresenter extends BasePresenter<SupermarketCommodityContract.SupermarketCommodityView> {

    private final SupermarketCommodityApi model;

    /**
     * The request a params builder was last called for.
     */
    private String operation;

    public SupermarketCommodityPresenter() {
        model = new SupermarketCommodityApi();
    }

    //超市更新Inventory
    private void requestUpdateInventory(JsonRequestBean bean, final int type) {
        subscribe(model.requestUpdateInventory(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onUpdateInventoryResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //超市更新状态
    private void requestUpdateStatus(JsonRequestBean bean, final int type) {
        subscribe(model.requestUpdateStatus(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onUpdateGoodsResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //超市搜索商品
    private void requestSearchGoods(JsonRequestBean bean, final int type) {
        subscribe(model.requestSearchGoods(bean), new ResponseObserver<MarketNewGoodsRs>(this, type) {
            @Override
            public void onSuccess(MarketNewGoodsRs result) {
                view.onGoodsLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    /**
     * One entry for several requests: the params builder called for it picks the request.
     */
    public void request(JsonRequestBean bean, int type) {
        // operation starts null, so calling request before any builder falls through to the search
        // branch, and so does any value other than the two update names. The field holds only the
        // last builder call. If an inventory bean is built and then a search bean, sending the
        // inventory bean next takes the search branch.
        if ("requestUpdateInventory".equals(operation)) {
            requestUpdateInventory(bean, type);
        } else if ("requestUpdateStatus".equals(operation)) {
            requestUpdateStatus(bean, type);
        } else {
            requestSearchGoods(bean, type);
        }
    }

    /**
     * Sets the route before returning the body; RequestBodies.fromObject builds the bean from the
     * inventory object.
     */
    public JsonRequestBean updateInventoryRequest(UpdateGoodsInventoryBean inventoryBean) {
        operation = "requestUpdateInventory";
        return RequestBodies.fromObject(inventoryBean);
    }

    public JsonRequestBean updateStatusRequest(UpdateGoodsStatus upGoodsStatusBean) {
        operation = "requestUpdateStatus";
        return RequestBodies.fromObject(upGoodsStatusBean);
    }

    /**
     * All three values go out as the strings passed, with no trimming or default. For example:
     * shopId "12", keyword "milk", pageIndex "1".
     */
    public JsonRequestBean searchGoodsRequest(String shopId, String keyword, String pageIndex) {
        operation = "requestSearchGoods";
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("keyword", keyword);
        bean.addParams("pageIndex", pageIndex);
        return bean;
    }
}
