/*
 * Reads ticket information with getParams, then posts the write-off as JSON in a separate call. No
 * shared state joins the two, so the caller must carry any identifiers from the first reply into
 * the second bean.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.SkinCareInfo;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of SkinCareWriteOffPresenter.
 */
public class SkinCareWriteOffApi {

    //化妆品券信息
    public Observable<SkinCareInfo> requestTicketInfo(JsonRequestBean jsonRequestBean) {
        // The reply is parsed into SkinCareInfo.
        return RequestFactory.getParams(
                ApiConstant.化妆品券信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(SkinCareInfo.class);
    }

    //化妆品提交核销
    public Observable<BaseResult> submitWriteOff(JsonRequestBean jsonRequestBean) {
        // Uses postJson rather than getParams, and returns only a BaseResult.
        return RequestFactory.postJson(
                ApiConstant.化妆品提交核销.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
