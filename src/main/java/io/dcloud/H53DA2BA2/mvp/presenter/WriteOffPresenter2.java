/*
 * Loads a shop's business data and its voucher write-off list for a date range. It has two pairs
 * of request methods: loadBusinessData with requestBusinessData, and loadVoucherList with
 * requestWriteOffList. Each pair calls different WriteOffApi2 methods but handles responses the
 * same way. On success each request calls two view callbacks with the same result and type; on
 * failure, after the base handling, it calls onLoadFailed and then onLoadingDone. Of the four
 * builders, the two business ones set identical keys, and the list ones differ only in sending the
 * page as pageIndex or pages.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.WriteOffApi2;
import io.dcloud.H53DA2BA2.mvp.contract.WriteOffContract2;

/**
 * Requests of CustomQueryFragment, SingleDayQueryFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class WriteOffPresenter2 extends BasePresenter<WriteOffContract2.Callback> {

    private final WriteOffApi2 model;

    public WriteOffPresenter2() {
        model = new WriteOffApi2();
    }

    //核销查询营业数据
    public void loadBusinessData(JsonRequestBean bean, final int type) {
        subscribe(model.loadBusinessData(bean), new ResponseObserver<BusinessData>(this, type) {
            @Override
            public void onSuccess(BusinessData result) {
                // Both callbacks receive the same result object, onBusinessDataResult first, then
                // onBusinessDataLoaded.
                view.onBusinessDataResult(result, type);
                view.onBusinessDataLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // The order on failure is base error handling, then onLoadFailed, then
                // onLoadingDone, all with the request's type. A success never calls onLoadingDone.
                super.onError(e);
                view.onLoadFailed(type);
                view.onLoadingDone(type);
            }
        });
    }

    //查询券列表
    public void loadVoucherList(JsonRequestBean bean, final int type) {
        // Reports through onVoucherListResult and then onWriteOffListLoaded, both with the same
        // result and type.
        subscribe(model.loadVoucherList(bean), new ResponseObserver<WriteOffTheTicketResult>(this, type) {
            @Override
            public void onSuccess(WriteOffTheTicketResult result) {
                view.onVoucherListResult(result, type);
                view.onWriteOffListLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onLoadingDone(type);
            }
        });
    }

    //核销查询营业数据
    public void requestBusinessData(JsonRequestBean bean, final int type) {
        // Differs from loadBusinessData only in the WriteOffApi2 method it calls; the callbacks
        // are the same, so the view cannot tell the two apart except by type.
        subscribe(model.requestBusinessData(bean), new ResponseObserver<BusinessData>(this, type) {
            @Override
            public void onSuccess(BusinessData result) {
                view.onBusinessDataResult(result, type);
                view.onBusinessDataLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onLoadingDone(type);
            }
        });
    }

    //核销列表
    public void requestWriteOffList(JsonRequestBean bean, final int type) {
        // Uses the API's requestWriteOffList but reports through the same pair of list callbacks
        // as loadVoucherList.
        subscribe(model.requestWriteOffList(bean), new ResponseObserver<WriteOffTheTicketResult>(this, type) {
            @Override
            public void onSuccess(WriteOffTheTicketResult result) {
                view.onVoucherListResult(result, type);
                view.onWriteOffListLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onLoadingDone(type);
            }
        });
    }

    /**
     * Sends shopId, startDate and endDate as given; the date strings are not checked or
     * reformatted here.
     */
    public JsonRequestBean buildBusinessDataParams(String shopId, String startDate, String endDate) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("startDate", startDate);
        bean.addParams("endDate", endDate);
        return bean;
    }

    public JsonRequestBean buildWriteOffListParams(String shopId, String startDate, String endDate, String pageIndex, String keyword) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("startDate", startDate);
        bean.addParams("endDate", endDate);
        // The page number is a string such as "1" under pageIndex, and keyword is added whatever
        // its value, since nothing here checks it.
        bean.addParams("pageIndex", pageIndex);
        bean.addParams("keyword", keyword);
        return bean;
    }

    /**
     * Produces the same three keys as buildBusinessDataParams.
     */
    public JsonRequestBean buildBusinessParams(String shopId, String startDate, String endDate) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("startDate", startDate);
        bean.addParams("endDate", endDate);
        return bean;
    }

    public JsonRequestBean buildVoucherListParams(String shopId, String startDate, String endDate, String pages, String keyword) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("startDate", startDate);
        bean.addParams("endDate", endDate);
        // The page goes under pages here, not pageIndex as in buildWriteOffListParams; the other
        // keys match.
        bean.addParams("pages", pages);
        bean.addParams("keyword", keyword);
        return bean;
    }
}
