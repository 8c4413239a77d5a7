/*
 * Sends the set-meal list requests through VipSetMealApi in two forms. Five methods take a JSON
 * string made by the map-based builders and turn it into a body with RequestBodies.fromJson:
 * replenishStock, updateGoodsStatus, setTop, getVipGoodsList and requestReplenishStock. The other
 * four take a JsonRequestBean from the bean builders. Each success goes to one or two view methods
 * with the caller's type. Every failure runs the base handling and then calls onRequestFailed,
 * onRequestError and onRequestComplete in that order.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ListVipGoodsResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.api.VipSetMealApi;
import io.dcloud.H53DA2BA2.mvp.contract.VipSetMealContract;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Requests of WDVipSetMealLowerShelfFragment, WDVipSetMealUnderwayFragment, WanDaVipSetMealInvaliFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class VipSetMealPresenter extends BasePresenter<VipSetMealContract.VipSetMealView> {

    private final VipSetMealApi model;

    public VipSetMealPresenter() {
        model = new VipSetMealApi();
    }

    //会员设置套餐补货库存
    public void replenishStock(String json, final int type) {
        // The string is turned into a body before the API call; a string from buildStockParams
        // carries skuId, stockSum and titleId.
        subscribe(model.replenishStock(RequestBodies.fromJson(json)), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onReplenishStockResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The three callbacks run in this order after the base handling. No success path
                // in this class calls onRequestComplete, so a view sees it only on error.
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.onRequestComplete(type);
            }
        });
    }

    //更新商品状态
    public void updateGoodsStatus(String json, final int type) {
        // Reports through onOffShelfResult, the same callback requestShelfStatus uses, though that
        // method sends its status change as a bean instead of a string.
        subscribe(model.updateGoodsStatus(RequestBodies.fromJson(json)), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onOffShelfResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.onRequestComplete(type);
            }
        });
    }

    //设置置顶
    public void setTop(String json, final int type) {
        // A string from buildSetTopParams carries only id. requestSetTop sends the same key as a
        // bean and reports through the same onSetTopResult.
        subscribe(model.setTop(RequestBodies.fromJson(json)), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onSetTopResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.onRequestComplete(type);
            }
        });
    }

    //查询会员商品列表
    public void getVipGoodsList(String json, final int type) {
        subscribe(model.getVipGoodsList(RequestBodies.fromJson(json)), new ResponseObserver<ListVipGoodsResult>(this, type) {
            @Override
            public void onSuccess(ListVipGoodsResult result) {
                // Both list callbacks fire, in this order, for one result; requestGoodsList and
                // addVipGoodsList fire the same pair.
                view.onGoodsListResult(result, type);
                view.onVipGoodsLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.onRequestComplete(type);
            }
        });
    }

    //会员设置套餐补货库存
    public void requestReplenishStock(String json, final int type) {
        // Differs from replenishStock only in the API method it calls; it also takes a string body
        // and reports through onReplenishStockResult.
        subscribe(model.requestReplenishStock(RequestBodies.fromJson(json)), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onReplenishStockResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.onRequestComplete(type);
            }
        });
    }

    //会员设置套餐架状态
    public void requestShelfStatus(JsonRequestBean bean, final int type) {
        subscribe(model.requestShelfStatus(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // Success calls onOffShelfResult and then onShelfResult, so a view that acts in
                // both reacts twice to one response.
                view.onOffShelfResult(result, type);
                view.onShelfResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.onRequestComplete(type);
            }
        });
    }

    //设置置顶
    public void requestSetTop(JsonRequestBean bean, final int type) {
        subscribe(model.requestSetTop(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onSetTopResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.onRequestComplete(type);
            }
        });
    }

    //商品列表
    public void requestGoodsList(JsonRequestBean bean, final int type) {
        subscribe(model.requestGoodsList(bean), new ResponseObserver<ListVipGoodsResult>(this, type) {
            @Override
            public void onSuccess(ListVipGoodsResult result) {
                view.onGoodsListResult(result, type);
                view.onVipGoodsLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.onRequestComplete(type);
            }
        });
    }

    //添加会员商品列表
    public void addVipGoodsList(JsonRequestBean bean, final int type) {
        // Reports like the list queries, through onGoodsListResult and onVipGoodsLoaded, though it
        // calls a separate API method.
        subscribe(model.addVipGoodsList(bean), new ResponseObserver<ListVipGoodsResult>(this, type) {
            @Override
            public void onSuccess(ListVipGoodsResult result) {
                view.onGoodsListResult(result, type);
                view.onVipGoodsLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.onRequestComplete(type);
            }
        });
    }

    public String buildStockParams(String skuId, String stockSum, String titleId) {
        // LinkedHashMap keeps put order, so the map hands skuId, stockSum and titleId to
        // GsonUtils.toJson in that order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("skuId", skuId);
        params.put("stockSum", stockSum);
        params.put("titleId", titleId);
        return GsonUtils.toJson(params);
    }

    /**
     * param2 is stored under the key status. For example, buildStatusParams("8", "1") yields a map
     * of id "8" and status "1" before it becomes JSON.
     */
    public String buildStatusParams(String id, String param2) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", id);
        params.put("status", param2);
        return GsonUtils.toJson(params);
    }

    public String buildSetTopParams(String id) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", id);
        return GsonUtils.toJson(params);
    }

    /**
     * param2 goes out as type and param4 as status. buildListParams puts the same four values
     * under the same keys, but as a bean.
     */
    public String buildGoodsListParams(String shopId, String param2, String pageNum, String param4) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("shopId", shopId);
        params.put("type", param2);
        params.put("pageNum", pageNum);
        params.put("status", param4);
        return GsonUtils.toJson(params);
    }

    /**
     * Bean form of buildStatusParams, with id and status under the same keys.
     */
    public JsonRequestBean buildShelfParams(String id, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        bean.addParams("status", param2);
        return bean;
    }

    /**
     * Bean form of buildSetTopParams, carrying only id.
     */
    public JsonRequestBean buildTopParams(String id) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        return bean;
    }

    public JsonRequestBean buildListParams(String shopId, String param2, String pageNum, String param4) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("type", param2);
        bean.addParams("pageNum", pageNum);
        bean.addParams("status", param4);
        return bean;
    }

    /**
     * Unlike buildListParams, the fourth argument goes out as pageSize, not status.
     * buildVipGoodsListRequest("5", "2", "1", "10") sends pageNum "1" and pageSize "10", and no
     * status key.
     */
    public JsonRequestBean buildVipGoodsListRequest(String shopId, String param2, String pageNum, String param4) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("type", param2);
        bean.addParams("pageNum", pageNum);
        bean.addParams("pageSize", param4);
        return bean;
    }
}
