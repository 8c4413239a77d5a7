/*
 * Manages member goods: restocking, status, pinning to the top, and listing. Several entries are
 * reached by two methods. Both restock methods share an entry and both use postJson. setTop and
 * requestSetTop share an entry, but one uses postJson and the other getParams. The class keeps no
 * state, so the method a caller picks decides the builder used.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ListVipGoodsResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of VipSetMealPresenter.
 */
public class VipSetMealApi {

    //会员设置套餐补货库存
    public Observable<BaseResult> replenishStock(JsonRequestBean jsonRequestBean) {
        // Posts as JSON and parses a BaseResult.
        return RequestFactory.postJson(
                ApiConstant.会员设置套餐补货库存.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //更新商品状态
    public Observable<BaseResult> updateGoodsStatus(JsonRequestBean jsonRequestBean) {
        // Status is changed with postJson here. requestShelfStatus uses getParams on a different
        // entry.
        return RequestFactory.postJson(
                ApiConstant.更新商品状态.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //设置置顶
    public Observable<BaseResult> setTop(JsonRequestBean jsonRequestBean) {
        // Uses the same ApiConstant entry as requestSetTop but goes through postJson instead of
        // getParams.
        return RequestFactory.postJson(
                ApiConstant.设置置顶.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //查询会员商品列表
    public Observable<ListVipGoodsResult> getVipGoodsList(JsonRequestBean jsonRequestBean) {
        // This list read is posted as JSON. requestGoodsList reaches a different entry through
        // getParams, and both parse into ListVipGoodsResult.
        return RequestFactory.postJson(
                ApiConstant.查询会员商品列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(ListVipGoodsResult.class);
    }

    //会员设置套餐补货库存
    public Observable<BaseResult> requestReplenishStock(JsonRequestBean jsonRequestBean) {
        // This has the same entry, builder and reply type as replenishStock, so the two send
        // identical requests for the same bean.
        return RequestFactory.postJson(
                ApiConstant.会员设置套餐补货库存.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //会员设置套餐架状态
    public Observable<BaseResult> requestShelfStatus(JsonRequestBean jsonRequestBean) {
        // Goes through getParams and returns only a BaseResult.
        return RequestFactory.getParams(
                ApiConstant.会员设置套餐架状态.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //设置置顶
    public Observable<BaseResult> requestSetTop(JsonRequestBean jsonRequestBean) {
        // Uses the same entry as setTop, but here the bean goes through getParams rather than
        // postJson.
        return RequestFactory.getParams(
                ApiConstant.设置置顶.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //商品列表
    public Observable<ListVipGoodsResult> requestGoodsList(JsonRequestBean jsonRequestBean) {
        // The reply is parsed into ListVipGoodsResult, the same type getVipGoodsList uses.
        return RequestFactory.getParams(
                ApiConstant.商品列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(ListVipGoodsResult.class);
    }

    //添加会员商品列表
    public Observable<ListVipGoodsResult> addVipGoodsList(JsonRequestBean jsonRequestBean) {
        // An add call whose reply is parsed as ListVipGoodsResult rather than BaseResult, so the
        // caller gets list data back.
        return RequestFactory.postJson(
                ApiConstant.添加会员商品列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(ListVipGoodsResult.class);
    }
}
