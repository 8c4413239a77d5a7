/*
 * Loads activity and fresh-produce lists through one ParticipationApi instance and pushes each
 * result to the view. Both request methods handle outcomes the same way. On success, they call
 * showList and then showFreshList with the same result and type. On failure, they run the base
 * error handling and then call onLoadFailed and onRequestFailed.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.XQFreshListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.ParticipationApi;
import io.dcloud.H53DA2BA2.mvp.contract.ParticipationContract;

/**
 * Requests of HDParticipationFragment, HDWholeFragment; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class ParticipationPresenter extends BasePresenter<ParticipationContract.ParticipationView> {

    private final ParticipationApi model;

    public ParticipationPresenter() {
        model = new ParticipationApi();
    }

    //查询活动列表
    public void getActivityList(JsonRequestBean bean, final int type) {
        subscribe(model.getActivityList(bean), new ResponseObserver<XQFreshListResult>(this, type) {
            @Override
            public void onSuccess(XQFreshListResult result) {
                // Both list callbacks receive every successful result, in this order, so a view
                // implementing this contract gets two calls per response.
                view.showList(result, type);
                view.showFreshList(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base handling, two failure callbacks fire in sequence, each with the
                // caller's type.
                view.onLoadFailed(type);
                view.onRequestFailed(type);
            }
        });
    }

    //查询生鲜列表
    public void loadFreshList(JsonRequestBean bean, final int type) {
        subscribe(model.loadFreshList(bean), new ResponseObserver<XQFreshListResult>(this, type) {
            @Override
            public void onSuccess(XQFreshListResult result) {
                view.showList(result, type);
                view.showFreshList(result, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(type);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * param2 is sent under the key isAdd. buildRequest builds a bean with the same two keys and
     * values.
     */
    public JsonRequestBean getListParams(String shopId, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("isAdd", param2);
        return bean;
    }

    public JsonRequestBean buildRequest(String shopId, String param2) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("isAdd", param2);
        return bean;
    }
}
