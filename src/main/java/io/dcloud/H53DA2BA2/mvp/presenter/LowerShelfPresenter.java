/*
 * Sends goods status, inventory and goods list requests through one LowerShelfApi and reports each
 * reply to the LowerShelfView with the caller's type. The three requests are private and share one
 * entry, requestData, which picks among them using the operation field. Each get*Params method
 * sets that field, so the caller builds the params first and then calls requestData. Every
 * observer runs super on error and then calls onRequestFailed(type).
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;
import io.dcloud.H53DA2BA2.bean.UpdateGoodsInventoryBean;
import io.dcloud.H53DA2BA2.bean.UpdateGoodsStatus;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.LowerShelfApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.LowerShelfContract;

/**
 * Requests of SupermarkLowerShelfFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class LowerShelfPresenter extends BasePresenter<LowerShelfContract.LowerShelfView> {

    /**
     * Created once in the constructor; all three requests go through it.
     */
    private final LowerShelfApi model;

    /**
     * The request a params builder was last called for.
     */
    private String operation;

    public LowerShelfPresenter() {
        model = new LowerShelfApi();
    }

    //超市数据状态
    private void requestDataStatus(JsonRequestBean bean, final int type) {
        // Reached only from requestData when operation is "requestDataStatus". The reply is parsed
        // as Base and goes to onGoodsStatusResult.
        subscribe(model.requestDataStatus(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onGoodsStatusResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Runs after super, so onRequestFailed follows the inherited error handling.
                view.onRequestFailed(type);
            }
        });
    }

    //超市数据Inventory
    private void requestDataInventory(JsonRequestBean bean, final int type) {
        subscribe(model.requestDataInventory(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onInventoryResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //超市数据商品列表
    private void requestDataGoodsList(JsonRequestBean bean, final int type) {
        // Reached for any operation other than status or inventory, including null before any
        // builder has run.
        subscribe(model.requestDataGoodsList(bean), new ResponseObserver<MarketNewGoodsRs>(this, type) {
            @Override
            public void onSuccess(MarketNewGoodsRs result) {
                view.onGoodsListResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * One entry for several requests: the params builder called for it picks the request.
     */
    public void requestData(JsonRequestBean bean, int type) {
        // For example, getInventoryParams followed by requestData sends the inventory request.
        // With no builder called yet, operation is null and the goods list request is sent.
        if ("requestDataStatus".equals(operation)) {
            requestDataStatus(bean, type);
        } else if ("requestDataInventory".equals(operation)) {
            requestDataInventory(bean, type);
        } else {
            requestDataGoodsList(bean, type);
        }
    }

    public JsonRequestBean getStatusParams(UpdateGoodsStatus updateGoodsStatus) {
        operation = "requestDataStatus";
        // The body is built from the whole UpdateGoodsStatus object by RequestBodies.fromObject,
        // not entry by entry.
        return RequestBodies.fromObject(updateGoodsStatus);
    }

    public JsonRequestBean getInventoryParams(UpdateGoodsInventoryBean inventoryBean) {
        operation = "requestDataInventory";
        return RequestBodies.fromObject(inventoryBean);
    }

    /**
     * param2 is stored under "goodsStatus" and pageIndex is passed as a String. Nothing is
     * checked.
     */
    public JsonRequestBean getGoodsListParams(String shopId, String param2, String pageIndex) {
        operation = "requestDataGoodsList";
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("goodsStatus", param2);
        bean.addParams("pageIndex", pageIndex);
        return bean;
    }
}
