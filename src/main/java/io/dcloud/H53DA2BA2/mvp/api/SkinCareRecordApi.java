/*
 * Loads skin-care records with getParams and returns them as an Observable of SkinCareRecord.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.SkinCareRecord;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of SkinCareRecordPresenter.
 */
public class SkinCareRecordApi {

    //化妆品护肤记录
    public Observable<SkinCareRecord> requestSkinCareRecords(JsonRequestBean jsonRequestBean) {
        // The same SkinCareRecord type is what SkinCareChangeTimeApi.submitChangeTime parses its
        // reply into.
        return RequestFactory.getParams(
                ApiConstant.化妆品护肤记录.getAuthorUrl(),
                jsonRequestBean)
                .execute(SkinCareRecord.class);
    }
}
