/*
 * Fetches the merchant's withdrawal record list with one GET call.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.PutForwardRecordResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 *
 * 查询提现记录
 */
public class WithdrawRecordApi {

    /**
     * 查询提现记录
     */
    public io.reactivex.Observable<PutForwardRecordResult> queryWithdrawRecordList(JsonRequestBean requestBean){
        // Bean fields become query parameters; the reply is parsed into PutForwardRecordResult.
        return RequestFactory.getParams(ApiConstant.提现记录列表.getAuthorUrl(),requestBean)
                .execute(PutForwardRecordResult.class);
    }
}
