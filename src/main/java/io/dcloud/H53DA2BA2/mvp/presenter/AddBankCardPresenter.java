/*
 * Sends bank card details through BankCardApi.updateBankCardInfo and reports the result to the
 * add-card view. The caller builds the body with one of the two builders and passes it to
 * verifyBankCard with a type, which decides how the raw response is handled. No state is kept
 * besides the api instance.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.BankCardContract;
import io.dcloud.H53DA2BA2.mvp.api.BankCardApi;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

/**
 * Passes type both to the observer and back to the view. Only type 1 sends the raw response
 * through handleState.
 */
public class AddBankCardPresenter extends BasePresenter<BankCardContract.AddBankCardView> {

    private final BankCardApi bankAccountApi;

    public AddBankCardPresenter() {
        bankAccountApi = new BankCardApi();
    }

    /**
     * Calls updateBankCardInfo with whatever body the caller built.
     */
    public void verifyBankCard(JsonRequestBean bean, final int type) {
        subscribe(bankAccountApi.updateBankCardInfo(bean), new ResponseObserver<BaseResult>(this, type) {

            @Override
            public void onSuccess(BaseResult response) {
                // Success passes the parsed BaseResult and the type to onResult.
                view.onResult(response, type);
            }

            @Override
            public void onResponse(ResponseModel response) {
                // The base onResponse runs for every type before the type 1 check.
                super.onResponse(response);
                // Only type 1 lets handleState react to the response. Other types leave it to the
                // view.
                if (1 == type) {
                    handleState(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the observer's default error handling runs; the view gets no failure
                // callback here.
                super.onError(e);
            }
        });
    }

    /**
     * Keys are sent exactly as written. No argument is checked here.
     */
    public JsonRequestBean buildBindAccountParams(String userId, String accountName,String accountCardholder) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("userId", userId);
        bean.addParams("accountName", accountName);
        bean.addParams("accountCardholder", accountCardholder);
        return bean;
    }

    /**
     * param5 to param7 are sent as cmd, securityCode and step; the other four keep their argument
     * names.
     */
    public JsonRequestBean getVerifyParams(String bankNumber, String bankCardName, String phoneNumber, String idNumber, String param5, String param6, String param7) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("bankNumber", bankNumber);
        bean.addParams("bankCardName", bankCardName);
        bean.addParams("phoneNumber", phoneNumber);
        bean.addParams("idNumber", idNumber);
        bean.addParams("cmd", param5);
        bean.addParams("securityCode", param6);
        bean.addParams("step", param7);
        return bean;
    }
}
