/*
 * Drives the supermarket card list screen with two requests. loadCardList fetches the cards as a
 * BankCardRs for onBankCardsLoaded, and unbindCard removes one card and hands a Base to
 * onUnbindResult. Each request takes a bean from the matching build method here. Both report
 * failure through the same view.onError(type) after the base observer's onError, so the view can
 * tell the two failures apart only by type.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MarketBankCardListApi;
import io.dcloud.H53DA2BA2.mvp.contract.MarketBankCardListContract;

/**
 * Requests of MarketBankCardListActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class MarketBankCardListPresenter extends BasePresenter<MarketBankCardListContract.View> {

    /**
     * Created in the constructor and shared by both requests.
     */
    private final MarketBankCardListApi model;

    public MarketBankCardListPresenter() {
        model = new MarketBankCardListApi();
    }

    //超市解绑卡
    public void unbindCard(JsonRequestBean bean, final int type) {
        subscribe(model.unbindCard(bean), new ResponseObserver<Base>(this, type) {
            @Override
            public void onSuccess(Base result) {
                view.onUnbindResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // This is the same error callback as in loadCardList, and type is all the view
                // receives to tell which request failed.
                view.onError(type);
            }
        });
    }

    //超市查询卡列表
    public void loadCardList(JsonRequestBean bean, final int type) {
        subscribe(model.loadCardList(bean), new ResponseObserver<BankCardRs>(this, type) {
            @Override
            public void onSuccess(BankCardRs result) {
                view.onBankCardsLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onError(type);
            }
        });
    }

    /**
     * Builds a bean with one key: the selected card's id, under selectedCardId.
     */
    public JsonRequestBean buildUnbindParams(String selectedCardId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("selectedCardId", selectedCardId);
        return bean;
    }

    /**
     * param1 goes under cmd and userId under userId.
     */
    public JsonRequestBean buildCardListParams(String param1, String userId) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("cmd", param1);
        bean.addParams("userId", userId);
        return bean;
    }
}
