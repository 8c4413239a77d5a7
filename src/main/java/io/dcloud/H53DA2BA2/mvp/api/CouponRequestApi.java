/*
 * Holds the coupon calls: listing coupons, restocking, changing status and pinning to the top.
 * Lists use getParams and return WDCouponListRs, and each change posts JSON and returns
 * BaseResult. Several actions come in two forms with separate entries, such as replenishStock
 * beside sendReplenish and setCouponTop beside sendSetTop.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WDCouponListRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of CouponPresenter.
 */
public class CouponRequestApi {

    //补货库存
    public Observable<BaseResult> replenishStock(JsonRequestBean jsonRequestBean) {
        // Restocking goes to 补货库存, while sendReplenish below posts to 发送补货 instead.
        return RequestFactory.postJson(
                ApiConstant.补货库存.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //更新优惠券状态
    public Observable<BaseResult> updateCouponStatus(JsonRequestBean jsonRequestBean) {
        // Status changes go to 更新优惠券状态, while sendPutOn posts to 优惠券发送.
        return RequestFactory.postJson(
                ApiConstant.更新优惠券状态.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //设置优惠券置顶
    public Observable<BaseResult> setCouponTop(JsonRequestBean jsonRequestBean) {
        // Pinning uses 设置优惠券置顶, not the 发送设置置顶 entry of sendSetTop.
        return RequestFactory.postJson(
                ApiConstant.设置优惠券置顶.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //查询优惠券列表
    public Observable<WDCouponListRs> getCouponList(JsonRequestBean jsonRequestBean) {
        // getCouponList and fetchCoupons both return WDCouponListRs but read from different
        // entries.
        return RequestFactory.getParams(
                ApiConstant.查询优惠券列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(WDCouponListRs.class);
    }

    //发送补货
    public Observable<BaseResult> sendReplenish(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.发送补货.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //优惠券发送
    public Observable<BaseResult> sendPutOn(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.优惠券发送.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //发送设置置顶
    public Observable<BaseResult> sendSetTop(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.发送设置置顶.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //优惠券fetchCoupons
    public Observable<WDCouponListRs> fetchCoupons(JsonRequestBean jsonRequestBean) {
        // Reads from the 优惠券fetchCoupons entry with getParams.
        return RequestFactory.getParams(
                ApiConstant.优惠券fetchCoupons.getAuthorUrl(),
                jsonRequestBean)
                .execute(WDCouponListRs.class);
    }
}
