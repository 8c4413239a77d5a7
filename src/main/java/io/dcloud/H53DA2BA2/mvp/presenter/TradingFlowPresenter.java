/*
 * Fetches one page of a user's trading flow. buildParams assembles userId, operateType, type, page
 * and a fixed row count into a JsonRequestBean. getTradingFlowList sends that body through
 * TradingFlowApi.queryTradingFlowList and passes the TradingFlowListResult and requestType to
 * onTradingFlowLoaded.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.TradingFlowContract;
import io.dcloud.H53DA2BA2.mvp.api.TradingFlowApi;
import io.dcloud.H53DA2BA2.bean.TradingFlowListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

public class TradingFlowPresenter extends BasePresenter<TradingFlowContract.TradingFlowView> {

    private final TradingFlowApi model;

    public TradingFlowPresenter() {
        model = new TradingFlowApi();
    }

    /**
     * 获取交易流水
     *
     * @param jsonRequestBean 请求参数
     * @param requestType     请求类型，为 1 时处理响应状态
     */
    public void getTradingFlowList(JsonRequestBean jsonRequestBean,
                                final int requestType) {
        // requestType is given to ResponseObserver and echoed to the view; only 1 also triggers
        // handleState once the base onResponse has run.
        subscribe(model.queryTradingFlowList(jsonRequestBean), new ResponseObserver<TradingFlowListResult>(this, requestType) {
            @Override
            public void onSuccess(TradingFlowListResult tradingFlowListResult) {
                view.onTradingFlowLoaded(tradingFlowListResult, requestType);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                super.onResponse(responseModel);
                if (1 == requestType) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 构建交易流水请求参数
     *
     * @param userId      用户id
     * @param OperateType 操作类型
     * @param type        流水类型
     * @param page        页码
     */
    public JsonRequestBean buildParams(String userId, String OperateType,
                                                String type,
                                                String page) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("userId", userId);
        // The Java parameter OperateType is sent under the lower-case key operateType.
        jsonRequestBean.addParams("operateType", OperateType);
        jsonRequestBean.addParams("type", type);
        jsonRequestBean.addParams("page", page);
        // row is always the string "10", so callers choose the page but cannot change the row
        // count. Every value, page included, is sent as a string.
        jsonRequestBean.addParams("row", "10");
        return jsonRequestBean;
    }
}
