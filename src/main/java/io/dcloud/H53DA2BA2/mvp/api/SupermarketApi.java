/*
 * Loads the goods list with getParams and returns it as an Observable of MarketNewGoodsRs.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of SupermarketPresenter.
 */
public class SupermarketApi {

    //超市查询商品列表
    public Observable<MarketNewGoodsRs> loadGoodsList(JsonRequestBean jsonRequestBean) {
        // Any paging or filter values must already be in the bean.
        // SupermarketCommodityApi.requestSearchGoods parses into the same MarketNewGoodsRs type.
        return RequestFactory.getParams(
                ApiConstant.超市查询商品列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(MarketNewGoodsRs.class);
    }
}
