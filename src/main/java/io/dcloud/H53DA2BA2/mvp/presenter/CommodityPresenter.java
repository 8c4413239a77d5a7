/*
 * Loads car commodity lists and changes a commodity's shelf, top and general status through
 * CommodityApi, for six list fragments that share one view contract. The builders make request
 * beans and the request methods send them. Each success calls a set of view methods that depends
 * on the request. Every error path is identical: super.onError, then onLoadFailed,
 * onRequestFailed, onRequestError and showFailure, in that order, with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.CommodityApi;
import io.dcloud.H53DA2BA2.mvp.contract.CommodityContract;

/**
 * Requests of CarCommodityAuditingFragment, CarCommoditySaleFragment, CarCommodityUndercarriageFragment, CommodityAuditingFragment, CommoditySaleFragment, CommodityUndercarriageFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class CommodityPresenter extends BasePresenter<CommodityContract.View2> {

    private final CommodityApi model;

    public CommodityPresenter() {
        model = new CommodityApi();
    }

    //汽车商品
    public void request(JsonRequestBean bean, final int type) {
        // request reaches showCommodities alone. The three list loaders below also call
        // onCommodityResult, onCommodityListResult and showCommodityList with the same result.
        subscribe(model.request(bean), new ResponseObserver<CommodityResult>(this, type) {
            @Override
            public void onSuccess(CommodityResult result) {
                view.showCommodities(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // All four failure callbacks run on every error. A view that implements more than
                // one of them therefore reacts more than once to a single failure.
                super.onError(e);
                view.onLoadFailed(type);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.showFailure(type);
            }
        });
    }

    //汽车更新架状态
    public void updateShelfStatus(JsonRequestBean bean, final int type) {
        subscribe(model.updateShelfStatus(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // updateShelfStatus reports through showOperationResult and then onDelistResult,
                // while changeShelfStatus reports only through onShelfResult. A view has to
                // implement the callbacks of whichever method it calls.
                view.showOperationResult(result, type);
                view.onDelistResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.showFailure(type);
            }
        });
    }

    //汽车设置置顶
    public void setTop(JsonRequestBean bean, final int type) {
        subscribe(model.setTop(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // Setting top fires three callbacks with the same result, in this order:
                // onSetTopResult, showTopResult, onTopResult.
                view.onSetTopResult(result, type);
                view.showTopResult(result, type);
                view.onTopResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.showFailure(type);
            }
        });
    }

    //汽车查询商品列表
    public void loadCommodityList(JsonRequestBean bean, final int type) {
        // loadCommodityList, getCommodityList and getCommodities share the same four success
        // callbacks in the same order. They differ only in the CommodityApi call they subscribe
        // to.
        subscribe(model.loadCommodityList(bean), new ResponseObserver<CommodityResult>(this, type) {
            @Override
            public void onSuccess(CommodityResult result) {
                view.onCommodityResult(result, type);
                view.onCommodityListResult(result, type);
                view.showCommodities(result, type);
                view.showCommodityList(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.showFailure(type);
            }
        });
    }

    //汽车查询商品列表
    public void getCommodityList(JsonRequestBean bean, final int type) {
        subscribe(model.getCommodityList(bean), new ResponseObserver<CommodityResult>(this, type) {
            @Override
            public void onSuccess(CommodityResult result) {
                view.onCommodityResult(result, type);
                view.onCommodityListResult(result, type);
                view.showCommodities(result, type);
                view.showCommodityList(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.showFailure(type);
            }
        });
    }

    //汽车修改架状态
    public void changeShelfStatus(JsonRequestBean bean, final int type) {
        subscribe(model.changeShelfStatus(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // Unlike updateShelfStatus, this success path has a single callback.
                view.onShelfResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.showFailure(type);
            }
        });
    }

    //汽车查询商品
    public void getCommodities(JsonRequestBean bean, final int type) {
        subscribe(model.getCommodities(bean), new ResponseObserver<CommodityResult>(this, type) {
            @Override
            public void onSuccess(CommodityResult result) {
                view.onCommodityResult(result, type);
                view.onCommodityListResult(result, type);
                view.showCommodities(result, type);
                view.showCommodityList(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.showFailure(type);
            }
        });
    }

    //汽车修改状态
    public void changeStatus(JsonRequestBean bean, final int type) {
        subscribe(model.changeStatus(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // changeStatus shares showOperationResult with updateShelfStatus, so that callback
                // alone cannot tell the two apart unless their types differ.
                view.showOperationResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onRequestFailed(type);
                view.onRequestError(type);
                view.showFailure(type);
            }
        });
    }

    /**
     * buildParams and getListParams produce the same keys: page, kindType and shopId. For example,
     * buildParams("1", "2", "9") gives page=1, kindType=2 and shopId=9.
     */
    public JsonRequestBean buildParams(String page, String param2, String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("page", page);
        bean.addParams("kindType", param2);
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * buildShelfParams, getShelfParams and buildStatusParams all build id plus status, with param2
     * sent as status.
     */
    public JsonRequestBean buildShelfParams(String id, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        bean.addParams("status", param2);
        return bean;
    }

    /**
     * buildTopParams and getTopParams both send id alone.
     */
    public JsonRequestBean buildTopParams(String id) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        return bean;
    }

    /**
     * Same arguments as buildParams, but the first goes under pageIndex instead of page. The same
     * call with "1", "2", "9" gives pageIndex=1, kindType=2 and shopId=9.
     */
    public JsonRequestBean buildListParams(String pageIndex, String param2, String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("pageIndex", pageIndex);
        bean.addParams("kindType", param2);
        bean.addParams("shopId", shopId);
        return bean;
    }

    public JsonRequestBean getShelfParams(String id, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        bean.addParams("status", param2);
        return bean;
    }

    public JsonRequestBean getTopParams(String id) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        return bean;
    }

    public JsonRequestBean getListParams(String page, String kindType, String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("page", page);
        bean.addParams("kindType", kindType);
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * The status string is added as given, with no check on its value here.
     */
    public JsonRequestBean buildStatusParams(String id, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        bean.addParams("status", param2);
        return bean;
    }
}
