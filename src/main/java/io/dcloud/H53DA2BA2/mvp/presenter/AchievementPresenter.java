/*
 * Loads paged achievement lists for a shop via AchievementApi. A screen builds the body with
 * either params builder; both map their seven strings to the same seven keys. It then calls
 * loadAchievements with a type that is passed back in every view callback. Nothing is stored
 * between calls.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.MyAchievementsList;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.AchievementApi;
import io.dcloud.H53DA2BA2.mvp.contract.AchievementContract;

/**
 * Requests of MyOpenCardYJFragment, MyOrderYJFragment, MyRechargeYJFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class AchievementPresenter extends BasePresenter<AchievementContract.AchievementView> {

    private final AchievementApi model;

    public AchievementPresenter() {
        model = new AchievementApi();
    }

    //化妆品查询业绩
    public void loadAchievements(JsonRequestBean bean, final int type) {
        subscribe(model.loadAchievements(bean), new ResponseObserver<MyAchievementsList>(this, type) {
            @Override
            public void onSuccess(MyAchievementsList result) {
                // Two success callbacks fire in order, onAchievementsLoaded then onDataLoaded,
                // with the same list and type, so a view implementing both receives the data
                // twice.
                view.onAchievementsLoaded(result, type);
                view.onDataLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * param1 is sent under state and param3 under custom; the other five keep their argument
     * names.
     */
    public JsonRequestBean buildAchievementParams(String param1, String shopId, String param3, String primaryTitle, String secondaryTitle, String tertiaryTitle, String pageIndex) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("state", param1);
        bean.addParams("shopId", shopId);
        bean.addParams("custom", param3);
        bean.addParams("primaryTitle", primaryTitle);
        bean.addParams("secondaryTitle", secondaryTitle);
        bean.addParams("tertiaryTitle", tertiaryTitle);
        bean.addParams("pageIndex", pageIndex);
        return bean;
    }

    /**
     * Same keys in the same order as buildAchievementParams, with the third argument named custom.
     */
    public JsonRequestBean buildParams(String param1, String shopId, String custom, String primaryTitle, String secondaryTitle, String tertiaryTitle, String pageIndex) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("state", param1);
        bean.addParams("shopId", shopId);
        bean.addParams("custom", custom);
        bean.addParams("primaryTitle", primaryTitle);
        bean.addParams("secondaryTitle", secondaryTitle);
        bean.addParams("tertiaryTitle", tertiaryTitle);
        bean.addParams("pageIndex", pageIndex);
        return bean;
    }
}
