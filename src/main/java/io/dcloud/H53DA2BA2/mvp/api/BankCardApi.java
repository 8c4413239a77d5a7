/*
 * Holds a single update call: the bank card bean goes through RequestFactory.postJson to
 * ApiConstant.更新银行卡信息, and the reply is decoded into BaseResult.
 */
package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.request.RequestFactory;
import io.reactivex.Observable;

public class BankCardApi {

    /**
     * 更新银行卡信息
     */
    public Observable<BaseResult> updateBankCardInfo(JsonRequestBean jsonRequestBean) {
        // This bean is carried by postJson, not getParams.
        return RequestFactory.postJson(
                ApiConstant.更新银行卡信息.getAuthorUrl(),
                jsonRequestBean)
                .execute(BaseResult.class);
    }
}
