/*
 * Feeds the home screen with three independent loads through one NewHomeApi: notices, an activity
 * list and business figures. Each buildXParams method shapes the request for its matching requestX
 * call, and each success has its own view callback. Each failure ends in hideRefreshing with the
 * caller's type. On success this class never calls hideRefreshing, so a view that refreshes
 * several loads at once must stop its indicator from the success callbacks as well.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.AppNotice;
import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.bean.XQFreshListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.NewHomeApi;
import io.dcloud.H53DA2BA2.mvp.contract.NewHomeContract;

/**
 * Requests of NewHomeFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class NewHomePresenter extends BasePresenter<NewHomeContract.View2> {

    private final NewHomeApi model;

    public NewHomePresenter() {
        model = new NewHomeApi();
    }

    //新首页公告
    public void requestNotice(JsonRequestBean bean, final int type) {
        subscribe(model.requestNotice(bean), new ResponseObserver<AppNotice>(this, type) {
            @Override
            public void onSuccess(AppNotice result) {
                view.onNoticeLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the view gets only hideRefreshing and no separate failure callback,
                // so stopping the refresh is the whole error reaction.
                view.hideRefreshing(type);
            }
        });
    }

    //活动列表
    public void requestActivityList(JsonRequestBean bean, final int type) {
        subscribe(model.requestActivityList(bean), new ResponseObserver<XQFreshListResult>(this, type) {
            @Override
            public void onSuccess(XQFreshListResult result) {
                view.onActivityListLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Same error reaction as the notice load; type tells the view which load failed.
                view.hideRefreshing(type);
            }
        });
    }

    //营业数据
    public void requestBusinessData(JsonRequestBean bean, final int type) {
        subscribe(model.requestBusinessData(bean), new ResponseObserver<BusinessData>(this, type) {
            @Override
            public void onSuccess(BusinessData result) {
                view.onBusinessDataLoaded(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Same error reaction as the other two loads.
                view.hideRefreshing(type);
            }
        });
    }

    /**
     * The notice request sends param1 under the key type, which has nothing to do with the int
     * type passed to the request methods.
     */
    public JsonRequestBean buildNoticeParams(String param1) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("type", param1);
        return bean;
    }

    /**
     * page is sent as given; no page size is added.
     */
    public JsonRequestBean buildActivityListParams(String shopId, String timeType, String page) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("timeType", timeType);
        bean.addParams("page", page);
        return bean;
    }

    /**
     * The date keys here are startDate and endDate, unlike the beginTime/endTime pairs in the bill
     * and wallet builders.
     */
    public JsonRequestBean buildBusinessDataParams(String shopId, String startDate, String endDate) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("startDate", startDate);
        bean.addParams("endDate", endDate);
        return bean;
    }
}
