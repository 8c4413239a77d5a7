/*
 * Loads business figures for a shop over a time range through BusinessDataApi. Two builders make
 * the request with different key names, and two overloads of getBusinessData send it. The
 * three-argument overload adds a tag that comes back unchanged. On success the view gets
 * onBusinessData, then showBusinessData. On error it gets onRequestFinish only, after
 * super.onError.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.BusinessDataApi;
import io.dcloud.H53DA2BA2.mvp.contract.BusinessDataContract;

/**
 * Requests of DataRecordActivity, ShopBusinessDataActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class BusinessDataPresenter extends BasePresenter<BusinessDataContract.Callback> {

    private final BusinessDataApi model;

    public BusinessDataPresenter() {
        model = new BusinessDataApi();
    }

    //查询营业数据
    public void getBusinessData(JsonRequestBean bean, final int type) {
        subscribe(model.getBusinessData(bean), new ResponseObserver<BusinessData>(this, type) {
            @Override
            public void onSuccess(BusinessData result) {
                // The two-argument overload passes null as the tag, so a view handling
                // onBusinessData has to accept a null tag.
                view.onBusinessData(result, type, null);
                view.showBusinessData(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFinish(type);
            }
        });
    }

    //查询营业数据
    public void getBusinessData(JsonRequestBean bean, final int type, final String tag) {
        // tag is only captured here and handed back with the result. Several requests sent with
        // the same type can therefore still be told apart by the view.
        subscribe(model.getBusinessData(bean), new ResponseObserver<BusinessData>(this, type) {
            @Override
            public void onSuccess(BusinessData result) {
                view.onBusinessData(result, type, tag);
                view.showBusinessData(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFinish(type);
            }
        });
    }

    /**
     * Both builders send shopId plus two time strings as given. They differ only in the time key
     * names: startTime and endTime here, todayStart and todayEnd in buildParams.
     */
    public JsonRequestBean getBusinessDataParams(String shopId, String startTime, String endTime) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("startTime", startTime);
        bean.addParams("endTime", endTime);
        return bean;
    }

    public JsonRequestBean buildParams(String shopId, String todayStart, String todayEnd) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("todayStart", todayStart);
        bean.addParams("todayEnd", todayEnd);
        return bean;
    }
}
