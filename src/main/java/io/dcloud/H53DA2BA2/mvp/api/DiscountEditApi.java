/*
 * Loads a shop discount for editing and saves the update, returning both replies as Observables.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AddShopDiscount;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of DiscountEditPresenter.
 */
public class DiscountEditApi {

    //查询优惠详情
    public Observable<AddShopDiscount> getDiscountDetail(JsonRequestBean jsonRequestBean) {
        // Reads the details with getParams into AddShopDiscount.
        return RequestFactory.getParams(
                ApiConstant.查询优惠详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(AddShopDiscount.class);
    }

    //更新优惠
    public Observable<BaseResult> updateDiscount(JsonRequestBean jsonRequestBean) {
        // Posts the update as JSON to 更新优惠 and returns BaseResult.
        return RequestFactory.postJson(
                ApiConstant.更新优惠.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
