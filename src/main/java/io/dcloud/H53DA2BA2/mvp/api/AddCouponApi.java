/*
 * Submits new-coupon data to the backend and returns the reply as an Observable of BaseResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of AddCouponPresenter.
 */
public class AddCouponApi {

    //添加优惠券提交数据
    public Observable<BaseResult> submitData(JsonRequestBean jsonRequestBean) {
        // Uses postJson with the 添加优惠券提交数据 URL. The caller's bean is passed on without changes
        // here.
        return RequestFactory.postJson(
                ApiConstant.添加优惠券提交数据.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
