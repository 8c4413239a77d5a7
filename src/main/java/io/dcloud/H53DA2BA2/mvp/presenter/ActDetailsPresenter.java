/*
 * Serves an activity-details screen by listing an activity's goods, reading shop info and updating
 * shop info. Two of these share the public request method, which picks its call from the operation
 * field set by the three- and one-argument buildParams. Callers must therefore build the params
 * first and only then call request. The fifteen-argument buildParams leaves operation untouched,
 * and updateShopInfo has its own public method. Every failure reports onRequestError with the
 * caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.GetActGood;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ActDetailsApi;
import io.dcloud.H53DA2BA2.mvp.contract.ActDetailsContract;

/**
 * Requests of ActDetailsActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ActDetailsPresenter extends BasePresenter<ActDetailsContract.View2> {

    private final ActDetailsApi model;

    /**
     * The request a params builder was last called for.
     */
    private String operation;

    public ActDetailsPresenter() {
        model = new ActDetailsApi();
    }

    //活动商品列表
    private void queryActGoods(JsonRequestBean bean, final int type) {
        subscribe(model.queryActGoods(bean), new ResponseObserver<GetActGood>(this, type) {
            @Override
            public void onSuccess(GetActGood result) {
                view.onActGoodsLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //查询店铺信息
    private void queryShopInfo(JsonRequestBean bean, final int type) {
        // Private; request falls through to it for any other operation value.
        subscribe(model.queryShopInfo(bean), new ResponseObserver<ShopInfoResult>(this, type) {
            @Override
            public void onSuccess(ShopInfoResult result) {
                view.onShopInfoLoaded(result, type);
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
        // operation starts null, so calling request before any builder loads shop info. Example:
        // buildParams("5", "1", "s1") sets queryActGoods and the next request lists goods; a later
        // buildParams("s1") switches it back to queryShopInfo. Each builder call overwrites the
        // field, so building two beans before sending them sends both to the last builder's
        // request.
        if ("queryActGoods".equals(operation)) {
            queryActGoods(bean, type);
        } else {
            queryShopInfo(bean, type);
        }
    }

    //更新店铺信息
    public void updateShopInfo(JsonRequestBean bean, final int type) {
        subscribe(model.updateShopInfo(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onShopZoneUpdated(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    /**
     * Sets operation before building, so the next request call goes to queryActGoods.
     */
    public JsonRequestBean buildParams(String id, String page, String shopId) {
        operation = "queryActGoods";
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", id);
        bean.addParams("page", page);
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * Sets operation so the next request call goes to queryShopInfo.
     */
    public JsonRequestBean buildParams(String shopId) {
        operation = "queryShopInfo";
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * Does not touch operation, so passing this bean to request would follow whichever builder ran
     * before. Some keys differ from the arguments: shopId goes out as id, shopCate as businessCate
     * and shopZoomItemId as shopZoneItemId.
     */
    public JsonRequestBean buildParams(String shopId, String shopName, String address, String mobile, String phone, String indexUrl, String logoUrl, String shopInfo, String locationX, String locationY, String shopCate, String city, String shopHours, String otherService, String shopZoomItemId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("id", shopId);
        bean.addParams("shopName", shopName);
        bean.addParams("address", address);
        bean.addParams("mobile", mobile);
        bean.addParams("phone", phone);
        bean.addParams("indexUrl", indexUrl);
        bean.addParams("logoUrl", logoUrl);
        bean.addParams("shopInfo", shopInfo);
        bean.addParams("locationX", locationX);
        bean.addParams("locationY", locationY);
        bean.addParams("businessCate", shopCate);
        bean.addParams("city", city);
        bean.addParams("shopHours", shopHours);
        bean.addParams("otherService", otherService);
        bean.addParams("shopZoneItemId", shopZoomItemId);
        return bean;
    }
}
