/*
 * Makes seven calls without keeping any state, each built with RequestFactory.getParams, including
 * the four that change goods state. The category and list queries map to their own beans, while
 * the updates map to Base. Each method returns an Observable, and nothing is cached between calls.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.MarketGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of GoodsSalePresenter.
 */
public class GoodsSaleApi {

    //超市全部分类
    public Observable<CSGoodsCategoryRs> requestAllCategories(JsonRequestBean jsonRequestBean) {
        // There are two category calls: this one maps to CSGoodsCategoryRs and requestCategory
        // maps to MarketGoodsCategoryRs, each from a different ApiConstant entry.
        return RequestFactory.getParams(
                ApiConstant.超市全部分类.getAuthorUrl(),
                jsonRequestBean)
                .execute(CSGoodsCategoryRs.class);
    }

    //商品销售超市分类
    public Observable<MarketGoodsCategoryRs> requestCategory(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.商品销售超市分类.getAuthorUrl(),
                jsonRequestBean)
                .execute(MarketGoodsCategoryRs.class);
    }

    //超市更新商品Class
    public Observable<Base> requestUpdateGoodsClass(JsonRequestBean jsonRequestBean) {
        // The state-changing calls here use getParams rather than postJson, the same factory
        // method as the queries.
        return RequestFactory.getParams(
                ApiConstant.超市更新商品Class.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市更新商品InventoryBean
    public Observable<Base> requestUpdateGoodsInventoryBean(JsonRequestBean jsonRequestBean) {
        // Differs from requestUpdateGoodsClass only in its ApiConstant entry.
        return RequestFactory.getParams(
                ApiConstant.超市更新商品InventoryBean.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市更新商品状态
    public Observable<Base> requestUpdateGoodsStatus(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.超市更新商品状态.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市下架Bean
    public Observable<Base> requestLowerShelfBean(JsonRequestBean jsonRequestBean) {
        // Like the other update calls, the reply is read only as Base.
        return RequestFactory.getParams(
                ApiConstant.超市下架Bean.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //超市商品列表
    public Observable<MarketNewGoodsRs> requestGoodsList(JsonRequestBean jsonRequestBean) {
        // Reuses MarketNewGoodsRs, the same bean that LowerShelfApi's goods list maps to.
        return RequestFactory.getParams(
                ApiConstant.超市商品列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(MarketNewGoodsRs.class);
    }
}
