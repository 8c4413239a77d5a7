/*
 * Covers car goods: queries that return CommodityResult and status changes that return BaseResult.
 * Queries use getParams and changes use postJson. loadCommodityList and getCommodityList are
 * identical. request and getCommodities hit different entries, 汽车商品 and 汽车查询商品, but share a result
 * type.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of CommodityPresenter.
 */
public class CommodityApi {

    //汽车商品
    public Observable<CommodityResult> request(JsonRequestBean jsonRequestBean) {
        // Uses the 汽车商品 entry, which differs from the 汽车查询商品 entry used by getCommodities.
        return RequestFactory.getParams(
                ApiConstant.汽车商品.getAuthorUrl(),
                jsonRequestBean)
                .execute(CommodityResult.class);
    }

    //汽车更新架状态
    public Observable<BaseResult> updateShelfStatus(JsonRequestBean jsonRequestBean) {
        // Posts to 汽车更新架状态. changeShelfStatus below posts to a different entry, 汽车修改架状态, with the
        // same result type.
        return RequestFactory.postJson(
                ApiConstant.汽车更新架状态.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //汽车设置置顶
    public Observable<BaseResult> setTop(JsonRequestBean jsonRequestBean) {
        // Pinning a goods item to the top posts JSON and returns only BaseResult.
        return RequestFactory.postJson(
                ApiConstant.汽车设置置顶.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //汽车查询商品列表
    public Observable<CommodityResult> loadCommodityList(JsonRequestBean jsonRequestBean) {
        // Identical to getCommodityList: same entry, same getParams call, same CommodityResult.
        return RequestFactory.getParams(
                ApiConstant.汽车查询商品列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(CommodityResult.class);
    }

    //汽车查询商品列表
    public Observable<CommodityResult> getCommodityList(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.汽车查询商品列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(CommodityResult.class);
    }

    //汽车修改架状态
    public Observable<BaseResult> changeShelfStatus(JsonRequestBean jsonRequestBean) {
        // Separate from updateShelfStatus; choose between them by the entry the backend expects.
        return RequestFactory.postJson(
                ApiConstant.汽车修改架状态.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //汽车查询商品
    public Observable<CommodityResult> getCommodities(JsonRequestBean jsonRequestBean) {
        // Reads from 汽车查询商品 through getParams into CommodityResult.
        return RequestFactory.getParams(
                ApiConstant.汽车查询商品.getAuthorUrl(),
                jsonRequestBean)
                .execute(CommodityResult.class);
    }

    //汽车修改状态
    public Observable<BaseResult> changeStatus(JsonRequestBean jsonRequestBean) {
        // 汽车修改状态 is a third status entry, distinct from both shelf-status entries above.
        return RequestFactory.postJson(
                ApiConstant.汽车修改状态.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
