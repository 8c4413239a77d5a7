/*
 * Fetches a user's trading flow list with one GET call.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.TradingFlowListResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;

/**
 * 交易记录
 */
public class TradingFlowApi {

    /**
     * 查询用户交易流水
     */
    public io.reactivex.Observable<TradingFlowListResult> queryTradingFlowList(JsonRequestBean requestBean){
        // The bean becomes query parameters and the reply is parsed into TradingFlowListResult.
        return RequestFactory.getParams(ApiConstant.查询用户交易流水.getAuthorUrl(),requestBean).execute(TradingFlowListResult.class);
    }
}
