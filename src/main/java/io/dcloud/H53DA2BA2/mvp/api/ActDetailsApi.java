/*
 * Three requests built the same way from a JsonRequestBean. Two reads go through getParams, one
 * parsed as GetActGood and one as ShopInfoResult, and one update goes through postJson and is
 * parsed as BaseResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.GetActGood;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of ActDetailsPresenter.
 */
public class ActDetailsApi {

    //活动商品列表
    public Observable<GetActGood> queryActGoods(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.活动商品列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(GetActGood.class);
    }

    //查询店铺信息
    public Observable<ShopInfoResult> queryShopInfo(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.查询店铺信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(ShopInfoResult.class);
    }

    //更新店铺信息
    public Observable<BaseResult> updateShopInfo(JsonRequestBean jsonRequestBean) {
        // The only postJson call in this class; its reply is parsed as BaseResult, not as
        // ShopInfoResult.
        return RequestFactory.postJson(
                ApiConstant.更新店铺信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
