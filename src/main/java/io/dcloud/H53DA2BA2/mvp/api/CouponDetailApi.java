/*
 * Loads one coupon's details as an Observable of CouponItemOuts.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.CouponItemOuts;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of CouponDetailPresenter.
 */
public class CouponDetailApi {

    //查询优惠券详情
    public Observable<CouponItemOuts> loadCouponDetail(JsonRequestBean jsonRequestBean) {
        // Uses getParams on 查询优惠券详情. CouponApi3 reads coupon details from a different entry into a
        // different type.
        return RequestFactory.getParams(
                ApiConstant.查询优惠券详情.getAuthorUrl(),
                jsonRequestBean)
                .execute(CouponItemOuts.class);
    }
}
