/*
 * Runs a shop's report and write-off requests through two API objects and passes each result to
 * the view with the caller's int. The three report calls go through model. Their onResponse
 * override runs super.onResponse and then, only when the int is 1, handleState. On failure they do
 * nothing beyond super.onError. The six write-off calls go through requestModel and have no
 * onResponse override. On failure they run super.onError, then onRequestFailed, then
 * onRequestError. The builder methods only assemble a new JsonRequestBean or return the code
 * string, which callers then pass to the matching request.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.CosmeticOrderDetails;
import io.dcloud.H53DA2BA2.bean.WriteOffTheCarTicketResult;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.mvp.api.WriteOffApi;
import io.dcloud.H53DA2BA2.mvp.contract.WriteOffContract;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MerchantReportApi;

/**
 * Presenter for one shop's report over a time range: turnover, order count and ticket detail. Each
 * int comes back to the view with its result.
 */
public class WriteOffPresenter extends BasePresenter<WriteOffContract.Callback> {

    /**
     * Serves only the three report requests; requestModel further down serves the rest.
     */
    private final MerchantReportApi model = new MerchantReportApi();

    /**
     * Fetches turnover through getTurnover; the result goes to onTurnover.
     */
    public void loadWriteOffs(JsonRequestBean bean, final int status) {
        // The turnover result comes back as a plain BaseResult.
        subscribe(model.getTurnover(bean), new ResponseObserver<BaseResult>(this, status) {

            @Override
            public void onSuccess(BaseResult result) {
                view.onTurnover(result, status);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                // super.onResponse always runs first, so handleState sees the response only after
                // the base observer has handled it.
                super.onResponse(resModel);
                if (status == 1) {
                    // Only status 1 hands the raw response to handleState; the same holds for all
                    // three calls.
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the view gets no callback of its own from any of the three report
                // calls.
                super.onError(throwable);
            }
        });
    }

    /**
     * Sends shopId, beginTime and endTime exactly as given. For example, ("5", "2024-01-01",
     * "2024-01-31") yields those three keys with those values.
     */
    public JsonRequestBean buildWriteOffListRequest(String shopId, String beginTime, String endTime) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("beginTime", beginTime);
        bean.addParams("endTime", endTime);
        return bean;
    }

    /**
     * Requests an order count through getOrderCount; the result goes to onOrderCount.
     */
    public void confirmWriteOff(JsonRequestBean bean, final int state) {
        // Like loadWriteOffs, the result is a BaseResult, and only state 1 triggers handleState.
        subscribe(model.getOrderCount(bean), new ResponseObserver<BaseResult>(this, state) {

            @Override
            public void onSuccess(BaseResult result) {
                view.onOrderCount(result, state);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                if (state == 1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Same keys as buildWriteOffListRequest. Each call builds a new bean, so the two requests
     * never share one.
     */
    public JsonRequestBean buildWriteOffCountRequest(String shopId, String beginTime, String endTime) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("beginTime", beginTime);
        bean.addParams("endTime", endTime);
        return bean;
    }

    /**
     * The result goes to onWriteOffTickets with the caller's status.
     */
    public void loadWriteOffDetail(JsonRequestBean bean, final int status) {
        // This is the only report call whose result is typed, as WriteOffTheTicketResult.
        subscribe(model.getWriteOffTicketInfo(bean), new ResponseObserver<WriteOffTheTicketResult>(this, status) {

            @Override
            public void onSuccess(WriteOffTheTicketResult result) {
                view.onWriteOffTickets(result, status);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                if (status == 1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Uses the key "begainTime", where the two builders above use "beginTime". page is pinned to
     * "1" and rows to "5", so only the first five tickets are asked for.
     */
    public JsonRequestBean buildWriteOffDetailRequest(String shopId, String begainTime, String endTime) {
        // page and rows are put in as strings, not numbers.
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("begainTime", begainTime);
        bean.addParams("endTime", endTime);
        bean.addParams("page", "1");
        bean.addParams("rows", "5");
        return bean;
    }

    /**
     * Although declared after the methods above, this field is initialized with model during
     * construction, so it is set before any method can run.
     */
    private final WriteOffApi requestModel = new WriteOffApi();

    //化妆品券码验证
    public void verify(String id, final int type) {
        // The id string is passed straight to verify without being wrapped in a bean; the result
        // is a CosmeticOrderDetails.
        subscribe(requestModel.verify(id), new ResponseObserver<CosmeticOrderDetails>(this, type) {
            @Override
            public void onSuccess(CosmeticOrderDetails result) {
                view.showOrderDetails(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // The order is fixed: the base error handling first, then onRequestFailed, then
                // onRequestError. The other five write-off calls repeat the same order.
                super.onError(e);
                view.onRequestFailed(type);
                view.onRequestError(type);
            }
        });
    }

    //汽车查询核销记录
    public void getWriteOffRecords(JsonRequestBean bean, final int type) {
        subscribe(requestModel.getWriteOffRecords(bean), new ResponseObserver<WriteOffTheCarTicketResult>(this, type) {
            @Override
            public void onSuccess(WriteOffTheCarTicketResult result) {
                // requestWriteOffList reports through these same two callbacks in the same order,
                // so a view handling both tells them apart by type.
                view.onWriteOffRecords(result, type);
                view.onWriteOffListResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onRequestError(type);
            }
        });
    }

    //汽车查询核销金额
    public void getWriteOffAmount(JsonRequestBean bean, final int type) {
        subscribe(requestModel.getWriteOffAmount(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // onWriteOffResult receives results from getWriteOffAmount, requestWriteOffMoney
                // and writeOff alike, so type is what separates them there.
                view.onWriteOffAmount(result, type);
                view.onWriteOffResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onRequestError(type);
            }
        });
    }

    //汽车核销列表
    public void requestWriteOffList(JsonRequestBean bean, final int type) {
        subscribe(requestModel.requestWriteOffList(bean), new ResponseObserver<WriteOffTheCarTicketResult>(this, type) {
            @Override
            public void onSuccess(WriteOffTheCarTicketResult result) {
                view.onWriteOffRecords(result, type);
                view.onWriteOffListResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onRequestError(type);
            }
        });
    }

    //汽车核销金额
    public void requestWriteOffMoney(JsonRequestBean bean, final int type) {
        subscribe(requestModel.requestWriteOffMoney(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // Differs from getWriteOffAmount only in the first callback, onWriteOffMoneyResult
                // in place of onWriteOffAmount.
                view.onWriteOffMoneyResult(result, type);
                view.onWriteOffResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onRequestError(type);
            }
        });
    }

    //化妆品券码核销
    public void writeOff(JsonRequestBean bean, final int type) {
        subscribe(requestModel.writeOff(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                // writeOff is the only write-off call with a single success callback.
                view.onWriteOffResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
                view.onRequestError(type);
            }
        });
    }

    /**
     * Returns the code unchanged; its output is the String that verify takes.
     */
    public String buildVerifyRequest(String code) {
        return code;
    }

    /**
     * param1 is sent under the key "ticketCode".
     */
    public JsonRequestBean buildWriteOffRequest(String param1, String shopId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("ticketCode", param1);
        bean.addParams("shopId", shopId);
        return bean;
    }

    /**
     * The page goes under "pageIndex", while getListParams uses "pageNum". For example, ("5", "a",
     * "b", "2") gives pageIndex=2.
     */
    public JsonRequestBean buildRecordParams(String shopId, String beginTime, String endTime, String pageIndex) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("beginTime", beginTime);
        bean.addParams("endTime", endTime);
        bean.addParams("pageIndex", pageIndex);
        return bean;
    }

    /**
     * Uses the same three keys as getTotalParams and buildWriteOffListRequest.
     */
    public JsonRequestBean buildAmountParams(String shopId, String beginTime, String endTime) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("beginTime", beginTime);
        bean.addParams("endTime", endTime);
        return bean;
    }

    /**
     * Same as buildRecordParams except that the page key is "pageNum".
     */
    public JsonRequestBean getListParams(String shopId, String beginTime, String endTime, String pageNum) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("beginTime", beginTime);
        bean.addParams("endTime", endTime);
        bean.addParams("pageNum", pageNum);
        return bean;
    }

    /**
     * Each call returns a new bean, so one request's parameters never leak into another.
     */
    public JsonRequestBean getTotalParams(String shopId, String beginTime, String endTime) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("beginTime", beginTime);
        bean.addParams("endTime", endTime);
        return bean;
    }
}
