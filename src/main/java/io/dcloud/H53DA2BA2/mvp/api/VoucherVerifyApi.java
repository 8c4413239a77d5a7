/*
 * Verifies a voucher code and looks it up. The verify call posts its bean as JSON and reads back
 * BaseResult, while the lookup passes the raw code to getPath and decodes
 * VoucherCodeVerificationResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VoucherCodeVerificationResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

public class VoucherVerifyApi {

    //核销券码
    public Observable<BaseResult> verifyVoucherCode(JsonRequestBean jsonRequestBean) {
        return RequestFactory.postJson(
                ApiConstant.核销券码.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //查询券信息
    public Observable<VoucherCodeVerificationResult> queryVoucherInfo(String voucherCode) {
        // voucherCode reaches getPath exactly as passed, so any cleanup of the code has to be done
        // by the caller before this call.
        return RequestFactory.getPath(
                ApiConstant.查询券信息.getAuthorUrl(),
                voucherCode)
                .execute(VoucherCodeVerificationResult.class);
    }

}
