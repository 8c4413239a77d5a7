/*
 * Lists bank cards and unbinds one, returning each reply as an Observable.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

/**
 * Endpoints of BankCardListPresenter.
 */
public class BankCardListApi {

    //查询银行卡列表
    public Observable<BankCardRs> getBankCardList(JsonRequestBean jsonRequestBean) {
        // Reads the list with getParams into BankCardRs.
        return RequestFactory.getParams(
                ApiConstant.查询银行卡列表.getAuthorUrl(),
                jsonRequestBean)
                .execute(BankCardRs.class);
    }

    //解绑银行卡
    public Observable<BaseResult> unbindBankCard(JsonRequestBean jsonRequestBean) {
        // Unbinding posts JSON to the 解绑银行卡 entry and returns BaseResult, not BankCardRs. A caller
        // that wants the updated list has to call getBankCardList again.
        return RequestFactory.postJson(
                ApiConstant.解绑银行卡.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
