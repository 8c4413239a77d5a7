/*
 * Queries a shop's business figures over a date range. buildBusinessParams packs the shop id and
 * the start and end dates, and loadBusinessData posts them. BusinessData is delivered to
 * view.onBusinessDataResult with the caller's type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.SpecifiedDateApi;
import io.dcloud.H53DA2BA2.mvp.contract.SpecifiedDateContract;

/**
 * Requests of SpecifiedDateDetailsActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class SpecifiedDatePresenter extends BasePresenter<SpecifiedDateContract.View> {

    private final SpecifiedDateApi model;

    public SpecifiedDatePresenter() {
        model = new SpecifiedDateApi();
    }

    //指定日期查询营业数据
    public void loadBusinessData(JsonRequestBean bean, final int type) {
        subscribe(model.loadBusinessData(bean), new ResponseObserver<BusinessData>(this, type) {
            @Override
            public void onSuccess(BusinessData result) {
                view.onBusinessDataResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // This is the view's onError(int), not the observer's onError(Throwable)
                // overridden here, so it does not recurse. It runs after base handling.
                view.onError(type);
            }
        });
    }

    /**
     * The dates are strings added as given. Nothing here checks their format or that startDate is
     * not after endDate.
     */
    public JsonRequestBean buildBusinessParams(String shopId, String startDate, String endDate) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("startDate", startDate);
        bean.addParams("endDate", endDate);
        return bean;
    }
}
