/*
 * Verifies and writes off coupon codes, and reads write-off records and amounts. verify is the
 * only method here that takes a plain String and uses getPath. The rest take a JsonRequestBean:
 * the reads use getParams and the write-off uses postJson.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CosmeticOrderDetails;
import io.dcloud.H53DA2BA2.bean.WriteOffTheCarTicketResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of WriteOffPresenter.
 */
public class WriteOffApi {

    //化妆品券码验证
    public Observable<CosmeticOrderDetails> verify(String id) {
        // The id goes to getPath as a String, not in a bean. A null or empty id is passed on
        // without any check here.
        return RequestFactory.getPath(
                ApiConstant.化妆品券码验证.getAuthorUrl(),
                id)
                .execute(CosmeticOrderDetails.class);
    }

    //汽车查询核销记录
    public Observable<WriteOffTheCarTicketResult> getWriteOffRecords(JsonRequestBean jsonRequestBean) {
        // The reply is parsed into WriteOffTheCarTicketResult, the same type requestWriteOffList
        // uses for another entry.
        return RequestFactory.getParams(
                ApiConstant.汽车查询核销记录.getAuthorUrl(),
                jsonRequestBean)
                .execute(WriteOffTheCarTicketResult.class);
    }

    //汽车查询核销金额
    public Observable<BaseResult> getWriteOffAmount(JsonRequestBean jsonRequestBean) {
        // The amount comes back only as a BaseResult, so the caller reads it from that bean's
        // fields.
        return RequestFactory.getParams(
                ApiConstant.汽车查询核销金额.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //汽车核销列表
    public Observable<WriteOffTheCarTicketResult> requestWriteOffList(JsonRequestBean jsonRequestBean) {
        // Has the same reply type as getWriteOffRecords, but uses its own ApiConstant entry.
        return RequestFactory.getParams(
                ApiConstant.汽车核销列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(WriteOffTheCarTicketResult.class);
    }

    //汽车核销金额
    public Observable<BaseResult> requestWriteOffMoney(JsonRequestBean jsonRequestBean) {
        // Like getWriteOffAmount, this returns a BaseResult from a separate entry.
        return RequestFactory.getParams(
                ApiConstant.汽车核销金额.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //化妆品券码核销
    public Observable<BaseResult> writeOff(JsonRequestBean jsonRequestBean) {
        // The write-off is posted as JSON, and only a BaseResult comes back.
        return RequestFactory.postJson(
                ApiConstant.化妆品券码核销.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
