/*
 * Closes appointments and lists appointment records for one view. Unlike the bean-based
 * presenters, callers pass a plain Map from getCloseParams or getRecordParams. Each request method
 * turns that Map into a body with RequestBodies.fromMap before calling AppointRecordApi. Success
 * goes to a view method specific to the request. Both error paths end in onRequestError with the
 * caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.AppointRecordRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.AppointRecordApi;
import io.dcloud.H53DA2BA2.mvp.api.RequestBodies;
import io.dcloud.H53DA2BA2.mvp.contract.AppointRecordContract;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests of SkinCareAppointRecordActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class AppointRecordPresenter extends BasePresenter<AppointRecordContract.IView> {

    private final AppointRecordApi model;

    public AppointRecordPresenter() {
        model = new AppointRecordApi();
    }

    //化妆品关闭预约
    public void closeAppoint(Map<String,String> params, final int type) {
        // The body is built while the arguments of subscribe are evaluated, so an exception from
        // fromMap is thrown to the caller instead of reaching onError.
        subscribe(model.closeAppoint(RequestBodies.fromMap(params)), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onCloseAppoint(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //化妆品查询预约记录
    public void getAppointRecords(Map<String,String> params, final int type) {
        // Same order as closeAppoint: the map is turned into a body first, then the record query
        // is subscribed to.
        subscribe(model.getAppointRecords(RequestBodies.fromMap(params)), new ResponseObserver<AppointRecordRs>(this, type) {
            @Override
            public void onSuccess(AppointRecordRs result) {
                view.onAppointRecords(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    /**
     * Each call returns a new HashMap. A null id is stored as a null value, since HashMap accepts
     * null values.
     */
    public Map<String, String> getCloseParams(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    /**
     * page travels as a string, so the caller formats the number. For example, String.valueOf(2)
     * and shop "5" give page=2 and shopId=5.
     */
    public Map<String, String> getRecordParams(String page, String shopId) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("shopId", shopId);
        return params;
    }
}
