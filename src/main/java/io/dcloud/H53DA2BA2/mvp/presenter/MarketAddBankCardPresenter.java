/*
 * Sends the supermarket bank-card binding request. A caller first builds a JsonRequestBean with
 * buildBindCardParams and then passes it to bindCard, which subscribes the api call and routes the
 * outcome to the view. On success, onResult receives the BaseResult and the caller's type. On
 * failure, the base observer's onError runs first, and then the view is told through
 * onError(type).
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MarketAddBankCardApi;
import io.dcloud.H53DA2BA2.mvp.contract.MarketAddBankCardContract;

/**
 * Requests of MarketAddBankCardActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class MarketAddBankCardPresenter extends BasePresenter<MarketAddBankCardContract.View> {

    /**
     * Own api instance, created once in the constructor and used for every request this presenter
     * makes.
     */
    private final MarketAddBankCardApi model;

    public MarketAddBankCardPresenter() {
        model = new MarketAddBankCardApi();
    }

    //超市绑定卡
    public void bindCard(JsonRequestBean bean, final int type) {
        subscribe(model.bindCard(bean), new ResponseObserver<BaseResult>(this, type) {
            @Override
            public void onSuccess(BaseResult result) {
                view.onResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // The inherited observer handling runs before the view callback, so the view is
                // notified last.
                super.onError(e);
                view.onError(type);
            }
        });
    }

    /**
     * The six arguments map one to one onto keys. param2 is sent under cmd and param6 under step,
     * and the rest go under their own names.
     */
    public JsonRequestBean buildBindCardParams(String idcard, String param2, String bankCardNo, String phoneNo, String name, String param6) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("idcard", idcard);
        bean.addParams("cmd", param2);
        bean.addParams("bankCardNo", bankCardNo);
        bean.addParams("phoneNo", phoneNo);
        bean.addParams("name", name);
        bean.addParams("step", param6);
        return bean;
    }
}
