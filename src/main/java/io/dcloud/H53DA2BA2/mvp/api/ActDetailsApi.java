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

    //活动详情Param3
    public Observable<GetActGood> requestParam3(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.活动详情Param3.getAuthorUrl(),
                jsonRequestBean)
                .execute(GetActGood.class);
    }

    //活动详情Param1
    public Observable<ShopInfoResult> requestParam1(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.活动详情Param1.getAuthorUrl(),
                jsonRequestBean)
                .execute(ShopInfoResult.class);
    }

    //更新店铺信息
    public Observable<BaseResult> updateShopInfo(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.更新店铺信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
