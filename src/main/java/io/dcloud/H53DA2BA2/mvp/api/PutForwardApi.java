/*
 * Supports a withdrawal flow with three calls: the bank-card list, the balance and the withdrawal
 * request. The two reads use getParams and the application uses postJson. Nothing here links them,
 * so checking the balance before applying is left to the caller.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of PutForwardPresenter.
 */
public class PutForwardApi {

    //提现查询银行卡列表
    public Observable<BankCardRs> getBankCardList(JsonRequestBean jsonRequestBean) {
        // Cards are typed BankCardRs, as in MyWalletApi.loadBankCards.
        return RequestFactory.getParams(
                ApiConstant.提现查询银行卡列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(BankCardRs.class);
    }

    //查询余额
    public Observable<BaseResult> getBalance(JsonRequestBean jsonRequestBean) {
        // The balance arrives typed only as BaseResult.
        return RequestFactory.getParams(
                ApiConstant.查询余额.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }

    //申请提现
    public Observable<BaseResult> applyPutForward(JsonRequestBean jsonRequestBean) {
        // The withdrawal application is posted, and its reply is typed BaseResult.
        return RequestFactory.postJson(
                ApiConstant.申请提现.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
