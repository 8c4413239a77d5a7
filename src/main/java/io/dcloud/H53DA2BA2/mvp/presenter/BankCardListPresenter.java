/*
 * Lists bank cards and unbinds one for the bank card screen through BankCardListApi. In both
 * builders the caller supplies the cmd value: getListParams uses it for the list, and
 * getUnbindParams pairs it with the card id and security code for the unbind. The two request
 * paths report errors the same way, through onRequestError with the caller's type. Success goes to
 * onBankCardList or to onResult.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.BankCardListApi;
import io.dcloud.H53DA2BA2.mvp.contract.BankCardListContract;

/**
 * Requests of BankCardListActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class BankCardListPresenter extends BasePresenter<BankCardListContract.BankCardListView> {

    private final BankCardListApi model;

    public BankCardListPresenter() {
        model = new BankCardListApi();
    }

    //查询银行卡列表
    public void getBankCardList(JsonRequestBean bean, final int type) {
        // The caller's type is captured, so the list result and the error notice carry the number
        // the caller passed.
        subscribe(model.getBankCardList(bean), new ResponseObserver<BankCardRs>(this, type) {
            @Override
            public void onSuccess(BankCardRs result) {
                view.onBankCardList(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    //解绑银行卡
    public void unbindBankCard(JsonRequestBean bean, final int type) {
        // Unbinding replies with a BaseResult rather than the card list. The view receives it
        // through onResult, and no list reload is started here.
        subscribe(model.unbindBankCard(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestError(type);
            }
        });
    }

    public JsonRequestBean getListParams(String param1) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("cmd", param1);
        return bean;
    }

    /**
     * selectedCardId and securityCode are sent under their own names, and param2 goes to cmd.
     * Passing the arguments in another order puts values under the wrong keys without any error
     * here.
     */
    public JsonRequestBean getUnbindParams(String selectedCardId, String param2, String securityCode) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("selectedCardId", selectedCardId);
        bean.addParams("cmd", param2);
        bean.addParams("securityCode", securityCode);
        return bean;
    }
}
