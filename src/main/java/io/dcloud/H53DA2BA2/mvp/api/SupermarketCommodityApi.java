/*
 * Updates stock or status and searches goods. All three calls go through getParams, including the
 * two updates, which do not use postJson. The updates parse into the library type Base, and the
 * search parses into MarketNewGoodsRs.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of SupermarketCommodityPresenter.
 */
public class SupermarketCommodityApi {

    //超市更新Inventory
    public Observable<Base> requestUpdateInventory(JsonRequestBean jsonRequestBean) {
        // The reply is parsed only as Base, so no updated goods data is returned to the caller.
        return RequestFactory.getParams(
                ApiConstant.超市更新Inventory.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市更新状态
    public Observable<Base> requestUpdateStatus(JsonRequestBean jsonRequestBean) {
        // This update has the same shape as requestUpdateInventory but uses its own ApiConstant
        // entry.
        return RequestFactory.getParams(
                ApiConstant.超市更新状态.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市搜索商品
    public Observable<MarketNewGoodsRs> requestSearchGoods(JsonRequestBean jsonRequestBean) {
        // The search reply shares its type with SupermarketApi.loadGoodsList, so the same handling
        // code can read both.
        return RequestFactory.getParams(
                ApiConstant.超市搜索商品.getAuthorUrl(),
                jsonRequestBean)
                .execute(MarketNewGoodsRs.class);
    }
}
