/*
 * Loads notices and business figures for the car home screen through CarHomeApi. buildNoticeParams
 * and buildBusinessDataParams fill request beans, getNotices and getBusinessData send them, and
 * each result goes to its own view method with the caller's type. Both requests share
 * onRequestError as their failure callback, so only a distinct type tells the view which one
 * failed.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.AppNotice;
import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.CarHomeApi;
import io.dcloud.H53DA2BA2.mvp.contract.CarHomeContract;

/**
 * Requests of CarHomeFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class CarHomePresenter extends BasePresenter<CarHomeContract.View> {

    private final CarHomeApi model;

    public CarHomePresenter() {
        model = new CarHomeApi();
    }

    //汽车查询公告
    public void getNotices(JsonRequestBean bean, final int type) {
        subscribe(model.getNotices(bean), new ResponseObserver<AppNotice>(this, type) {
            @Override
            public void onSuccess(AppNotice result) {
                view.onNoticeResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //汽车查询营业数据
    public void getBusinessData(JsonRequestBean bean, final int type) {
        // The reply type is BusinessData, as in BusinessDataPresenter, but it reaches the view
        // through onBusinessDataResult.
        subscribe(model.getBusinessData(bean), new ResponseObserver<BusinessData>(this, type) {
            @Override
            public void onSuccess(BusinessData result) {
                view.onBusinessDataResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    /**
     * param1 is sent under the key type. That is a request value and is unrelated to the int type
     * passed to the request methods.
     */
    public JsonRequestBean buildNoticeParams(String param1) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("type", param1);
        return bean;
    }

    /**
     * The two date strings are passed through as given, and no format is checked here.
     */
    public JsonRequestBean buildBusinessDataParams(String shopId, String todayDate, String yesterdayDate) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("todayDate", todayDate);
        bean.addParams("yesterdayDate", yesterdayDate);
        return bean;
    }
}
