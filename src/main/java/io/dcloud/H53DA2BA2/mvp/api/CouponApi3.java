/*
 * Reads coupon details and sends a coupon update, returning both replies as Observables.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityDetailsResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of CouponPresenter3.
 */
public class CouponApi3 {

    //优惠券详情
    public Observable<CommodityDetailsResult> requestDetails(JsonRequestBean jsonRequestBean) {
        // The details come back typed as CommodityDetailsResult.
        return RequestFactory.getParams(
                ApiConstant.优惠券详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(CommodityDetailsResult.class);
    }

    //优惠券更新
    public Observable<BaseResult> requestUpdate(JsonRequestBean jsonRequestBean) {
        // The update is built with getParams, like the detail query, not with postJson, and yields
        // BaseResult.
        return RequestFactory.getParams(
                ApiConstant.优惠券更新.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
