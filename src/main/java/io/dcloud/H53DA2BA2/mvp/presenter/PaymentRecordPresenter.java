/*
 * Fetches a shop's monthly payment records one page at a time. createRecordParams builds the query
 * bean, and loadPaymentRecords subscribes the API call with an observer that forwards a successful
 * result to onRecordsLoaded. The requestCode passed in travels with the observer and is echoed
 * back to the view, so one view can tell apart the answers to several loads.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.PaymentRecordContract;
import io.dcloud.H53DA2BA2.bean.ItemPaymentRecordResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MonthlyPaymentRecordApi;

public class PaymentRecordPresenter extends BasePresenter<PaymentRecordContract.PaymentRecordView> {
    /**
     * Created with the presenter and reused by every load it makes.
     */
    private final MonthlyPaymentRecordApi model = new MonthlyPaymentRecordApi();

    /**
     * Only requestCode 1 also passes the response to handleState. On error the view gets
     * onLoadFailed(1) after the base error handling.
     */
    public void loadPaymentRecords(JsonRequestBean jsonRequestBean, final int requestCode) {
        subscribe(model.queryMonthlyPaymentRecords(jsonRequestBean),
                new ResponseObserver<ItemPaymentRecordResult>(this, requestCode) {
                    @Override
                    public void onSuccess(ItemPaymentRecordResult baseResult) {
                        view.onRecordsLoaded(baseResult, requestCode);
                    }

                    @Override
                    public void onResponse(ResponseModel responseModel) {
                        // The base handling runs first for every response; handleState is only an
                        // extra step after it.
                        super.onResponse(responseModel);
                        if (1 == requestCode) {
                            handleState(responseModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onLoadFailed(1);
                    }
                });
    }

    public JsonRequestBean createRecordParams(String shopId, String page) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("shopId", shopId);
        jsonRequestBean.addParams("page", page);
        // Page size is fixed at ten here; callers choose only shopId and page.
        jsonRequestBean.addParams("rows", "10");
        return jsonRequestBean;
    }
}
