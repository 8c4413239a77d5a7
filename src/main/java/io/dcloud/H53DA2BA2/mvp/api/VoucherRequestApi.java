/*
 * Queries a voucher code, writes it off, and checks its usage state. The two reads use getParams
 * and the write-off uses postJson. There is no shared state, so the caller carries identifiers
 * from one reply into the next bean.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.QueryCouponUsageState;
import io.dcloud.H53DA2BA2.bean.VoucherCodeVerificationResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of VoucherPresenter.
 */
public class VoucherRequestApi {

    //查询券码
    public Observable<VoucherCodeVerificationResult> queryVoucherCode(JsonRequestBean jsonRequestBean) {
        // The reply is parsed into VoucherCodeVerificationResult.
        return RequestFactory.getParams(
                ApiConstant.查询券码.getAuthorUrl(),
                jsonRequestBean)
                .execute(VoucherCodeVerificationResult.class);
    }

    //券核销
    public Observable<BaseResult> writeOff(JsonRequestBean jsonRequestBean) {
        // The write-off is posted as JSON, and only a BaseResult comes back.
        return RequestFactory.postJson(
                ApiConstant.券核销.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //查询Usage状态
    public Observable<QueryCouponUsageState> queryUsageState(JsonRequestBean jsonRequestBean) {
        // The usage-state read goes through getParams into QueryCouponUsageState. It is a separate
        // request that the caller can make after writeOff to see the result.
        return RequestFactory.getParams(
                ApiConstant.查询Usage状态.getAuthorUrl(),
                jsonRequestBean)
                .execute(QueryCouponUsageState.class);
    }
}
