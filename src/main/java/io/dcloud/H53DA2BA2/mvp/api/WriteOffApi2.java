/*
 * Loads business data and voucher or write-off lists, all through getParams. loadBusinessData and
 * requestBusinessData use the same entry and reply type, so they send identical requests for the
 * same bean.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of WriteOffPresenter2.
 */
public class WriteOffApi2 {

    //核销查询营业数据
    public Observable<BusinessData> loadBusinessData(JsonRequestBean jsonRequestBean) {
        // The reply is parsed into BusinessData, the same type SpecifiedDateApi.loadBusinessData
        // returns.
        return RequestFactory.getParams(
                ApiConstant.核销查询营业数据.getAuthorUrl(),
                jsonRequestBean)
                .execute(BusinessData.class);
    }

    //查询券列表
    public Observable<WriteOffTheTicketResult> loadVoucherList(JsonRequestBean jsonRequestBean) {
        // The list reply is parsed as WriteOffTheTicketResult.
        return RequestFactory.getParams(
                ApiConstant.查询券列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(WriteOffTheTicketResult.class);
    }

    //核销查询营业数据
    public Observable<BusinessData> requestBusinessData(JsonRequestBean jsonRequestBean) {
        // This is identical to loadBusinessData: same entry, builder and reply type.
        return RequestFactory.getParams(
                ApiConstant.核销查询营业数据.getAuthorUrl(),
                jsonRequestBean)
                .execute(BusinessData.class);
    }

    //核销列表
    public Observable<WriteOffTheTicketResult> requestWriteOffList(JsonRequestBean jsonRequestBean) {
        // Uses its own entry but shares WriteOffTheTicketResult with loadVoucherList, so the same
        // code can read both.
        return RequestFactory.getParams(
                ApiConstant.核销列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(WriteOffTheTicketResult.class);
    }
}
