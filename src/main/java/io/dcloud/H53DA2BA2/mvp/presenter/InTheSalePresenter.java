/*
 * Backs the on-sale goods screen: it lists SKUs page by page and posts SKU changes, both through
 * SaleRequestApi. Builders make a JsonRequestBean, and loadSaleList or updateShelf sends it
 * together with an operate string passed straight to the API. Each success goes to two view
 * callbacks. handleState runs only for requestType 1, and a failure reaches the view as
 * onRequestFailed(1) and then onLoadFailed(1), after the base handling. loadList, buildRequest,
 * submitSale and buildSaleRequest only delegate to the four main methods, so both sets of names
 * behave the same.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.InTheSaleContract;
import io.dcloud.H53DA2BA2.mvp.api.SaleRequestApi;
import io.dcloud.H53DA2BA2.bean.GetInTheSaleResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

public class InTheSalePresenter extends BasePresenter<InTheSaleContract.SharedCallback> {

    /**
     * Built once in the constructor; it serves both the list query and the SKU update.
     */
    private final SaleRequestApi model;

    public InTheSalePresenter() {
        model = new SaleRequestApi();
    }

    /**
     * 查询所有在售
     *
     * @param jsonRequestBean 请求参数
     * @param operate         操作类型
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void loadSaleList(JsonRequestBean jsonRequestBean, String operate, final int requestType) {
        // operate is not checked here and goes to queryInSale as given.
        subscribe(model.queryInSale(jsonRequestBean, operate), new ResponseObserver<GetInTheSaleResult>(this, requestType) {
            @Override
            public void onSuccess(GetInTheSaleResult getInTheSaleResult) {
                // The same result object goes to showSaleList and then to showList, so one
                // response triggers both callbacks.
                view.showSaleList(getInTheSaleResult, requestType);
                view.showList(getInTheSaleResult, requestType);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                // handleState runs after the base handling only for requestType 1. A refresh sent
                // with 2 skips it, but onSuccess still passes 2 on.
                if (1 == requestType) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the view also receives onRequestFailed(1) and onLoadFailed(1), after the base handling.
                view.onRequestFailed(1);
                view.onLoadFailed(1);
            }
        });
    }

    /**
     * 构建查询所有在售请求参数
     *
     * @param shopId    店铺Id
     * @param zanUserId 查询用户Id
     * @param page      第几页
     * @param isDeleted 商品是否已删除标识
     */
    public JsonRequestBean buildListParams(String shopId, String zanUserId, String page, String isDeleted) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("zanUserId", zanUserId);
        // Page size is fixed at "10", so only page changes between calls for the same shop.
        jsonRequestBean.addParams("rows", "10");
        jsonRequestBean.addParams("page", page);
        jsonRequestBean.addParams("isDeleted", isDeleted);
        return jsonRequestBean;
    }

    /**
     * 根据skuId修改商品在售或删除或下架
     *
     * @param jsonRequestBean 请求参数
     * @param operate         操作类型
     * @param requestType     请求类型，为 1 时处理响应状态
     * @param type            回调时原样返回
     */
    public void updateShelf(JsonRequestBean jsonRequestBean, String operate, final int requestType, final String type) {
        // type is never sent; the observer keeps it and hands it back with the result in both
        // success callbacks.
        subscribe(model.postToUrl(jsonRequestBean, operate), new ResponseObserver<Base>(this, requestType) {
            @Override
            public void onSuccess(Base base) {
                // The same Base result goes first to onShelfUpdated and then to onOperationResult.
                view.onShelfUpdated(base, requestType, type);
                view.onOperationResult(base, requestType, type);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestType) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed SKU update also sends onRequestFailed(1) and onLoadFailed(1) to the view.
                view.onRequestFailed(1);
                view.onLoadFailed(1);
            }
        });
    }

    /**
     * 构建修改商品请求参数
     *
     * @param skuName      商品名
     * @param skuType      商品类型
     * @param stockNum     商品库存
     * @param operatorId   店铺用户Id
     * @param operatorName 店铺用户名
     * @param sellPrice    商品售价
     * @param inPrice      商品进价
     * @param agioPrice    商品优惠价格
     * @param skuInfo      商品信息
     * @param shopId       店铺Id
     * @param id           商品skuId
     * @param picUrl       商品封面url
     * @param isDeleted    商品是否删除标识
     */
    public JsonRequestBean buildShelfParams(String skuName, String skuType, String stockNum, String operatorId, String operatorName, String sellPrice, String inPrice, String agioPrice, String skuInfo, String shopId, String id, String picUrl, String isDeleted) {
        // All thirteen values are strings added without checks, so prices and stock are sent as
        // whatever text the caller supplies.
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("skuName", skuName);
        jsonRequestBean.addParams("skuType", skuType);
        jsonRequestBean.addParams("stockNum", stockNum);
        // The keys are spelled "opreatorId" and "opreatorName" while the parameters are operatorId
        // and operatorName; the key spelling is what the server receives.
        jsonRequestBean.addParams("opreatorId", operatorId);
        jsonRequestBean.addParams("opreatorName", operatorName);
        jsonRequestBean.addParams("sellPrice", sellPrice);
        jsonRequestBean.addParams("inPrice", inPrice);
        jsonRequestBean.addParams("agioPrice", agioPrice);
        jsonRequestBean.addParams("skuInfo", skuInfo);
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("id", id);
        jsonRequestBean.addParams("picUrl", picUrl);
        jsonRequestBean.addParams("isDeleted", isDeleted);
        return jsonRequestBean;
    }

    /**
     * The on-sale screen lists and updates SKUs under these names.
     */
    public void loadList(JsonRequestBean jsonRequestBean, String operate, int requestType) {
        // Pure delegation, so requestType 1 still triggers handleState, and errors still reach
        // onRequestFailed(1) and onLoadFailed(1).
        loadSaleList(jsonRequestBean, operate, requestType);
    }

    /**
     * Identical to buildListParams, including the fixed page size of "10".
     */
    public JsonRequestBean buildRequest(String shopId, String zanUserId, String page, String isDeleted) {
        return buildListParams(shopId, zanUserId, page, isDeleted);
    }

    public void submitSale(JsonRequestBean jsonRequestBean, String operate, int requestType, String type) {
        // Delegates to updateShelf, so type comes back unchanged in both onShelfUpdated and
        // onOperationResult.
        updateShelf(jsonRequestBean, operate, requestType, type);
    }

    public JsonRequestBean buildSaleRequest(String skuName, String skuType, String stockNum, String operatorId, String operatorName, String sellPrice, String inPrice, String agioPrice, String skuInfo, String shopId, String id, String picUrl, String isDeleted) {
        // Forwards the thirteen arguments in the same order. Swapping two here would send each
        // value under the other's key.
        return buildShelfParams(skuName, skuType, stockNum, operatorId, operatorName, sellPrice, inPrice, agioPrice, skuInfo, shopId, id, picUrl, isDeleted);
    }
}
