/*
 * Reads a car coupon's details and cancels a coupon, returning each reply as an Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CarVoucherCodeInfoDetail;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of CarVoucherCodePresenter.
 */
public class CarVoucherCodeApi {

    //汽车查询优惠券详情
    public Observable<CarVoucherCodeInfoDetail> getCouponDetail(JsonRequestBean jsonRequestBean) {
        // Reads the details with getParams into CarVoucherCodeInfoDetail.
        return RequestFactory.getParams(
                ApiConstant.汽车查询优惠券详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(CarVoucherCodeInfoDetail.class);
    }

    //汽车取消优惠券
    public Observable<BaseResult> cancelCoupon(JsonRequestBean jsonRequestBean) {
        // Cancelling posts JSON and returns only BaseResult. The coupon to cancel must be
        // identified inside the caller's bean.
        return RequestFactory.postJson(
                ApiConstant.汽车取消优惠券.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
