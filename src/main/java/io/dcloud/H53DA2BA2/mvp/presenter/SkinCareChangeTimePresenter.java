/*
 * Reschedules a skin-care appointment. requestChangeRecords fetches the change history for an
 * appointment id, and submitChangeTime sends a new date and time slot for it. Both bodies carry
 * the same appointId key, so one id value serves both calls. Results go to separate view
 * callbacks, while both failures share onRequestError with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.ChangeReservationRs;
import io.dcloud.H53DA2BA2.bean.SkinCareRecord;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.SkinCareChangeTimeApi;
import io.dcloud.H53DA2BA2.mvp.contract.SkinCareChangeTimeContract;

/**
 * Requests of SkinCareChangeTimeActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class SkinCareChangeTimePresenter extends BasePresenter<SkinCareChangeTimeContract.View> {

    private final SkinCareChangeTimeApi model;

    public SkinCareChangeTimePresenter() {
        model = new SkinCareChangeTimeApi();
    }

    //化妆品修改记录
    public void requestChangeRecords(JsonRequestBean bean, final int type) {
        // The history is parsed as ChangeReservationRs and passed to onChangeRecordsResult.
        subscribe(model.requestChangeRecords(bean), new ResponseObserver<ChangeReservationRs>(this, type) {
            @Override
            public void onSuccess(ChangeReservationRs result) {
                view.onChangeRecordsResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both requests report failure through this one callback, so type is the only way
                // the view tells a failed lookup from a failed save.
                view.onRequestError(type);
            }
        });
    }

    //化妆品提交修改时间
    public void submitChangeTime(JsonRequestBean bean, final int type) {
        // The save answer is parsed as SkinCareRecord, not ChangeReservationRs, and goes to
        // onSaveChangeTimeResult.
        subscribe(model.submitChangeTime(bean), new ResponseObserver<SkinCareRecord>(this, type) {
            @Override
            public void onSuccess(SkinCareRecord result) {
                view.onSaveChangeTimeResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    public JsonRequestBean buildChangeRecordParams(String appointId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("appointId", appointId);
        return bean;
    }

    /**
     * Adds four keys in the order appointId, date, timeSlot, username, with username in lowercase.
     * date and timeSlot are strings passed as given, with no format checks.
     */
    public JsonRequestBean buildChangeTimeParams(String appointId, String date, String timeSlot, String username) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("appointId", appointId);
        bean.addParams("date", date);
        bean.addParams("timeSlot", timeSlot);
        bean.addParams("username", username);
        return bean;
    }
}
