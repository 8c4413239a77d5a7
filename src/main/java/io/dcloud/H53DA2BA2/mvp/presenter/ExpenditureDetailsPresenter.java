/*
 * Queries expenditure details by an order coupon code. buildCouponCodeParams packs the code, and
 * queryExpenditureDetails sends it through ExpenditureDetailsApi. The view then receives either
 * onExpenditureDetailsResult or onRequestFailed, each with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.ExpenditureDetailsResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ExpenditureDetailsApi;
import io.dcloud.H53DA2BA2.mvp.contract.ExpenditureDetailsContract;

/**
 * Requests of ExpenditureDetailsActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ExpenditureDetailsPresenter extends BasePresenter<ExpenditureDetailsContract.IView> {

    private final ExpenditureDetailsApi model;

    public ExpenditureDetailsPresenter() {
        model = new ExpenditureDetailsApi();
    }

    //查询支出详情
    public void queryExpenditureDetails(JsonRequestBean bean, final int type) {
        subscribe(model.queryExpenditureDetails(bean), new ResponseObserver<ExpenditureDetailsResult>(this, type) {
            @Override
            public void onSuccess(ExpenditureDetailsResult result) {
                view.onExpenditureDetailsResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // The base onError runs before the view hears of the failure.
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * For example, "A1" yields orderCouponCode=A1, the only key queryExpenditureDetails is given
     * here.
     */
    public JsonRequestBean buildCouponCodeParams(String orderCouponCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("orderCouponCode", orderCouponCode);
        return bean;
    }
}
