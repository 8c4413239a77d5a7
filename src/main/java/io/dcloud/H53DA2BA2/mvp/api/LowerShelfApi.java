/*
 * Makes three getParams calls without keeping any state: two update-style calls mapped to Base and
 * a goods-list query mapped to MarketNewGoodsRs, each returned as an Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of LowerShelfPresenter.
 */
public class LowerShelfApi {

    //超市数据状态
    public Observable<Base> requestDataStatus(JsonRequestBean jsonRequestBean) {
        // The status and inventory calls differ only in their ApiConstant entry; both hand the
        // bean to getParams.
        return RequestFactory.getParams(
                ApiConstant.超市数据状态.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市数据Inventory
    public Observable<Base> requestDataInventory(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.超市数据Inventory.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市数据商品列表
    public Observable<MarketNewGoodsRs> requestDataGoodsList(JsonRequestBean jsonRequestBean) {
        // Shares the MarketNewGoodsRs reply type with GoodsSaleApi.requestGoodsList but uses the
        // 超市数据商品列表 entry.
        return RequestFactory.getParams(
                ApiConstant.超市数据商品列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(MarketNewGoodsRs.class);
    }
}
