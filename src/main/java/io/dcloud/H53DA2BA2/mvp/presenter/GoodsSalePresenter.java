/*
 * Backs the supermarket goods sale list: it fetches all categories and pages of goods, and through
 * one shared request entry it sends the sale category query and four kinds of goods updates
 * (class, inventory, status, lower shelf). The buildCategoryParams and buildParams overloads store
 * which request they built in operation; request reads that field to choose the private method, so
 * each request call must follow its own builder with no other builder in between.
 * buildAllCategoryParams and buildGoodsListParams leave operation untouched because their requests
 * have public methods of their own. Every observer runs base error handling and then tells the
 * view onRequestError with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.LowerShelfBean;
import io.dcloud.H53DA2BA2.bean.MarketGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;
import io.dcloud.H53DA2BA2.bean.UpdateGoodsClass;
import io.dcloud.H53DA2BA2.bean.UpdateGoodsInventoryBean;
import io.dcloud.H53DA2BA2.bean.UpdateGoodsStatus;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.GoodsSaleApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.GoodsSaleContract;

/**
 * Requests of SupermarkGoodsSaleFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class GoodsSalePresenter extends BasePresenter<GoodsSaleContract.GoodsSaleView> {

    /**
     * One API object serves all seven requests.
     */
    private final GoodsSaleApi model;

    /**
     * The request a params builder was last called for.
     */
    private String operation;

    public GoodsSalePresenter() {
        model = new GoodsSaleApi();
    }

    //超市全部分类
    public void requestAllCategories(JsonRequestBean bean, final int type) {
        subscribe(model.requestAllCategories(bean), new ResponseObserver<CSGoodsCategoryRs>(this, type) {
            @Override
            public void onSuccess(CSGoodsCategoryRs result) {
                view.onAllCategoryResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, then the view learns which request failed
                // through the same type.
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //商品销售超市分类
    private void requestCategory(JsonRequestBean bean, final int type) {
        subscribe(model.requestCategory(bean), new ResponseObserver<MarketGoodsCategoryRs>(this, type) {
            @Override
            public void onSuccess(MarketGoodsCategoryRs result) {
                view.onCategoryResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //超市更新商品Class
    private void requestUpdateGoodsClass(JsonRequestBean bean, final int type) {
        subscribe(model.requestUpdateGoodsClass(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onUpdateGoodsClassResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //超市更新商品InventoryBean
    private void requestUpdateGoodsInventoryBean(JsonRequestBean bean, final int type) {
        subscribe(model.requestUpdateGoodsInventoryBean(bean), new ResponseObserver<Base>(this, type) {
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

    //超市更新商品状态
    private void requestUpdateGoodsStatus(JsonRequestBean bean, final int type) {
        subscribe(model.requestUpdateGoodsStatus(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onUpdateGoodsStatusResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //超市下架Bean
    private void requestLowerShelfBean(JsonRequestBean bean, final int type) {
        subscribe(model.requestLowerShelfBean(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onLowerShelfResult(result, type);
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
        // Dispatch compares exact strings set by the builders; an unknown or null operation, as
        // before any builder ran, goes to the lower-shelf request.
        if ("requestCategory".equals(operation)) {
            requestCategory(bean, type);
        } else if ("requestUpdateGoodsClass".equals(operation)) {
            requestUpdateGoodsClass(bean, type);
        } else if ("requestUpdateGoodsInventoryBean".equals(operation)) {
            requestUpdateGoodsInventoryBean(bean, type);
        } else if ("requestUpdateGoodsStatus".equals(operation)) {
            requestUpdateGoodsStatus(bean, type);
        } else {
            requestLowerShelfBean(bean, type);
        }
    }

    //超市商品列表
    public void requestGoodsList(JsonRequestBean bean, final int type) {
        // The goods list has its own public method, so it runs regardless of operation.
        subscribe(model.requestGoodsList(bean), new ResponseObserver<MarketNewGoodsRs>(this, type) {
            @Override
            public void onSuccess(MarketNewGoodsRs result) {
                view.onGoodsListResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    /**
     * Returns an empty bean and does not set operation, so passing it to request would run
     * whichever request was built last.
     */
    public JsonRequestBean buildAllCategoryParams() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }

    /**
     * Also an empty bean, but it sets operation so that request sends the sale category query.
     */
    public JsonRequestBean buildCategoryParams() {
        operation = "requestCategory";
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }

    /**
     * The compiler picks a buildParams overload by the static type of its argument, and each
     * overload sets the matching operation, so that type decides the next request; the object is
     * converted by RequestBodies.fromObject.
     */
    public JsonRequestBean buildParams(UpdateGoodsClass updateGoodsClass) {
        operation = "requestUpdateGoodsClass";
        return RequestBodies.fromObject(updateGoodsClass);
    }

    /**
     * param1 is sent under the key goodsStatus; all three values are strings and none is checked.
     */
    public JsonRequestBean buildGoodsListParams(String param1, String gcidPath, String pageNum) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("goodsStatus", param1);
        bean.addParams("gcidPath", gcidPath);
        bean.addParams("pageNum", pageNum);
        return bean;
    }

    /**
     * Setting operation to requestUpdateGoodsInventoryBean routes the next request call to the
     * inventory update.
     */
    public JsonRequestBean buildParams(UpdateGoodsInventoryBean updateGoodsInventoryBean) {
        operation = "requestUpdateGoodsInventoryBean";
        return RequestBodies.fromObject(updateGoodsInventoryBean);
    }

    public JsonRequestBean buildParams(UpdateGoodsStatus goodsStatus) {
        operation = "requestUpdateGoodsStatus";
        return RequestBodies.fromObject(goodsStatus);
    }

    /**
     * The lower-shelf request is also the fallback in request, so it runs even when this builder
     * was not called.
     */
    public JsonRequestBean buildParams(LowerShelfBean lowerShelfBean) {
        operation = "requestLowerShelfBean";
        return RequestBodies.fromObject(lowerShelfBean);
    }
}
