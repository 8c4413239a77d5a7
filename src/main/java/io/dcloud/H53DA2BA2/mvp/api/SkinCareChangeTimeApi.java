/*
 * Provides two calls. One reads change records into ChangeReservationRs with getParams, and the
 * other submits a new time with postJson. The class keeps no state between them.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.ChangeReservationRs;
import io.dcloud.H53DA2BA2.bean.SkinCareRecord;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of SkinCareChangeTimePresenter.
 */
public class SkinCareChangeTimeApi {

    //化妆品修改记录
    public Observable<ChangeReservationRs> requestChangeRecords(JsonRequestBean jsonRequestBean) {
        // The bean supplies every query value, and nothing is added here.
        return RequestFactory.getParams(
                ApiConstant.化妆品修改记录.getAuthorUrl(),
                jsonRequestBean)
                .execute(ChangeReservationRs.class);
    }

    //化妆品提交修改时间
    public Observable<SkinCareRecord> submitChangeTime(JsonRequestBean jsonRequestBean) {
        // The submit reply is parsed as SkinCareRecord, not BaseResult, so the caller gets record
        // data back from the post.
        return RequestFactory.postJson(
                ApiConstant.化妆品提交修改时间.getAuthorUrl(),
                jsonRequestBean)
                .execute(SkinCareRecord.class);
    }
}
