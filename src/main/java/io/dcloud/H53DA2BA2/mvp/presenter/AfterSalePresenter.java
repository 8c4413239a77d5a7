/*
 * Loads the details of one after-sale record for a view. buildParams wraps a refund code into a
 * request bean, and requestDetails sends it through AfterSaleApi. The result, or the failure, goes
 * back to the view with the type the caller passed.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.AfterSaleDetailsRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.AfterSaleApi;
import io.dcloud.H53DA2BA2.mvp.contract.AfterSaleContract;

/**
 * Requests of AfterSaleServiceDetailsActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class AfterSalePresenter extends BasePresenter<AfterSaleContract.DetailsView> {

    /**
     * Created once in the constructor and used by every request this presenter sends.
     */
    private final AfterSaleApi model;

    public AfterSalePresenter() {
        model = new AfterSaleApi();
    }

    //中商详情
    public void requestDetails(JsonRequestBean bean, final int type) {
        // type is captured by the anonymous observer, so both the success and the error callback
        // hand the view the same number the caller passed in.
        subscribe(model.requestDetails(bean), new ResponseObserver<AfterSaleDetailsRs>(this, type) {
            @Override
            public void onSuccess(AfterSaleDetailsRs result) {
                view.onAfterSaleDetails(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // The inherited error handling runs first, and the view is told only after it.
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    public JsonRequestBean buildParams(String refundCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("refundCode", refundCode);
        return bean;
    }
}
