/*
 * Groups four coupon calls that hold no state, so one instance can serve any number of callers.
 * The two list queries pass their bean to getParams, addCoupon sends its bean with postJson, and
 * deleteCoupon passes only the id to getPath. Each list query returns its own result type, while
 * both writes decode into Base.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.CouponDenominationResult;
import io.dcloud.H53DA2BA2.bean.CouponListResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

public class CouponApi {

    //获取已经保存优惠券列表
    public Observable<CouponListResult> querySavedCouponList(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.获取获取已经保存优惠券列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(CouponListResult.class);
    }

    //获取优惠券减面额列表
    public Observable<CouponDenominationResult> queryCouponDenominationList(JsonRequestBean jsonRequestBean) {
        return RequestFactory.getParams(
                ApiConstant.获取优惠券减面额列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(CouponDenominationResult.class);
    }

    //添加优惠券
    public Observable<Base> addCoupon(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.添加优惠券.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //删除优惠券
    public Observable<Base> deleteCoupon(String couponId){
        // couponId reaches getPath exactly as the caller passed it, because this method makes no
        // check for null or empty.
        return RequestFactory.getPath(
                ApiConstant.删除优惠券.getAuthorUrl(),
                couponId)
                .execute(Base.class);
    }
}
