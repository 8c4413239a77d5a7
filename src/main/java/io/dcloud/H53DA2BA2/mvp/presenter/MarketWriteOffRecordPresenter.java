/*
 * Loads paged supermarket payment records for the custom order details fragment. A caller builds
 * the bean with buildMarketPaymentParams, and getMarketPaymentData then subscribes the api call
 * with it. A MarketWriteOffRecordRs goes to onWriteOffRecord. A failure runs the base observer's
 * onError before view.onRequestError(type).
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.MarketWriteOffRecordRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MarketWriteOffRecordApi;
import io.dcloud.H53DA2BA2.mvp.contract.MarketWriteOffRecordContract;

/**
 * Requests of MarketOrderCustomDetailsFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class MarketWriteOffRecordPresenter extends BasePresenter<MarketWriteOffRecordContract.RecordView> {

    /**
     * Created in the constructor; this is the only api this presenter calls.
     */
    private final MarketWriteOffRecordApi model;

    public MarketWriteOffRecordPresenter() {
        model = new MarketWriteOffRecordApi();
    }

    //超市查询超市缴费数据
    public void getMarketPaymentData(JsonRequestBean bean, final int type) {
        subscribe(model.getMarketPaymentData(bean), new ResponseObserver<MarketWriteOffRecordRs>(this, type) {
            @Override
            public void onSuccess(MarketWriteOffRecordRs result) {
                view.onWriteOffRecord(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only type reaches the view on failure; the Throwable is left to the base
                // observer.
                view.onRequestError(type);
            }
        });
    }

    /**
     * Five String keys in the order shown. Every value is passed through unchecked, so sD, eD and
     * pageNum reach the request in whatever format the caller used.
     */
    public JsonRequestBean buildMarketPaymentParams(String shopId, String selectedType, String sD, String eD, String pageNum) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("selectedType", selectedType);
        bean.addParams("sD", sD);
        bean.addParams("eD", eD);
        bean.addParams("pageNum", pageNum);
        return bean;
    }
}
