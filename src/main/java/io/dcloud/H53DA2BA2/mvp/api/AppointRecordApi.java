/*
 * Queries cosmetics appointment records and closes an appointment, returning each reply as an
 * Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.AppointRecordRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of AppointRecordPresenter.
 */
public class AppointRecordApi {

    //化妆品关闭预约
    public Observable<Base> closeAppoint(JsonRequestBean jsonRequestBean) {
        // Closing posts JSON and returns a plain Base, so the caller gets no record data back.
        return RequestFactory.postJson(
                ApiConstant.化妆品关闭预约.getAuthorUrl(),
                jsonRequestBean)
                .execute(Base.class);
    }

    //化妆品查询预约记录
    public Observable<AppointRecordRs> getAppointRecords(JsonRequestBean jsonRequestBean) {
        // The record list is read through getParams into AppointRecordRs. Any filter values must
        // be set in the caller's bean.
        return RequestFactory.getParams(
                ApiConstant.化妆品查询预约记录.getAuthorUrl(),
                jsonRequestBean)
                .execute(AppointRecordRs.class);
    }
}
