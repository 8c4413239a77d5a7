/*
 * Fetches voucher information for a single code.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.VoucherCodeVerificationResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 * 查询券相关信息
 */
public class VoucherApi {

    /**
     * 查询券信息
     */
    public io.reactivex.Observable<VoucherCodeVerificationResult> queryVoucherInfo(String couponCode) {
        // The coupon code goes to getPath with the voucher info URL, not into a bean; the reply is
        // parsed into VoucherCodeVerificationResult.
        return RequestFactory.getPath(ApiConstant.查询券信息.getAuthorUrl(), couponCode)
                .execute(VoucherCodeVerificationResult.class);
    }
}
