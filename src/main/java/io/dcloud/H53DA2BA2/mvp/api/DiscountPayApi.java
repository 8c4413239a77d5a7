/*
 * Sends two discount-payment requests without keeping any state: each method gives the caller's
 * JsonRequestBean and an ApiConstant URL to RequestFactory and returns an Observable of the bean
 * class named in execute.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WDDiscountPayListRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of DiscountPayPresenter.
 */
public class DiscountPayApi {

    //优惠支付删除
    public Observable<BaseResult> executeDelete(JsonRequestBean jsonRequestBean) {
        // Goes through postJson, and the reply is read as a plain BaseResult.
        return RequestFactory.postJson(
                ApiConstant.优惠支付删除.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //优惠支付列表
    public Observable<WDDiscountPayListRs> executeList(JsonRequestBean jsonRequestBean) {
        // Unlike the delete call, the list goes through getParams and maps to WDDiscountPayListRs.
        return RequestFactory.getParams(
                ApiConstant.优惠支付列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(WDDiscountPayListRs.class);
    }
}
