/*
 * Serves the ticket write-off screens with three queries: records, summary and write-off ticket
 * info. Each query has its own builder for request params. Each query subscribes to one
 * ShopStatsApi call and forwards a success to its own view callback with the caller's type and
 * extend. The raw response goes to handleState only when type is 1. On error, each query does only
 * the base observer's handling and makes no extra view call.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.TicketContract;
import io.dcloud.H53DA2BA2.mvp.api.ShopStatsApi;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

public class TicketPresenter extends BasePresenter<TicketContract.TicketView> {


    private final ShopStatsApi ticketApi;

    public TicketPresenter() {
        ticketApi = new ShopStatsApi();
    }

    public void queryWriteOffRecords(JsonRequestBean bean, final int type, final String extend) {
        // Records are read through queryShopTurnover and parsed as a plain BaseResult.
        subscribe(ticketApi.queryShopTurnover(bean), new ResponseObserver<BaseResult>(this, type) {

            @Override
            public void onSuccess(BaseResult response) {
                view.onWriteOffRecordsLoaded(response, type, extend);
            }

            @Override
            public void onResponse(ResponseModel response) {
                super.onResponse(response);
                if (1 == type) {
                    handleState(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike StoreDataPresenter, no onLoadFinished call follows, so any end-of-load
                // signal comes from the base observer alone.
                super.onError(e);
            }
        });
    }


    /**
     * This builder and buildSummaryParams produce identical maps for the same arguments, so a bean
     * from either fits both queries.
     */
    public JsonRequestBean buildRecordParams(String shopId, String beginTime, String endTime) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("beginTime", beginTime);
        bean.addParams("endTime", endTime);
        return bean;
    }

    public void queryWriteOffSummary(JsonRequestBean bean, final int type, final String extend) {
        // The summary comes from queryOrderCount, also parsed as BaseResult.
        subscribe(ticketApi.queryOrderCount(bean), new ResponseObserver<BaseResult>(this, type) {

            @Override
            public void onSuccess(BaseResult response) {
                view.onWriteOffSummaryLoaded(response, type, extend);
            }

            @Override
            public void onResponse(ResponseModel response) {
                super.onResponse(response);
                if (1 == type) {
                    handleState(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    public JsonRequestBean buildSummaryParams(String shopId, String beginTime, String endTime) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("beginTime", beginTime);
        bean.addParams("endTime", endTime);
        return bean;
    }

    public void writeOffTicket(JsonRequestBean bean, final int type, final String extend) {
        // This call goes to queryWriteOffTicketInfo and parses the response as
        // WriteOffTheTicketResult, not BaseResult.
        subscribe(ticketApi.queryWriteOffTicketInfo(bean), new ResponseObserver<WriteOffTheTicketResult>(this, type) {

            @Override
            public void onSuccess(WriteOffTheTicketResult response) {
                view.onWriteOffResult(response, type, extend);
            }

            @Override
            public void onResponse(ResponseModel response) {
                super.onResponse(response);
                if (1 == type) {
                    handleState(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    public JsonRequestBean buildWriteOffParams(String shopId, String begainTime, String endTime) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        // The key here is begainTime, while the other two builders use beginTime, so a bean from
        // this builder is not interchangeable with theirs.
        bean.addParams("begainTime", begainTime);
        bean.addParams("endTime", endTime);
        return bean;
    }


}
