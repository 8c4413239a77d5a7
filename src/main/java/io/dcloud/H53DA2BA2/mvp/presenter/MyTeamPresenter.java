/*
 * Loads a team's totals and its paged member list through one MyTeamApi. Each request reports
 * success to its own view callback, and both share onRequestFailed for errors. Nothing here ties
 * the two requests together or fixes their order. The caller's type is passed back so the view can
 * match each response to the call that made it.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.bean.MyTeamBean;
import io.dcloud.H53DA2BA2.bean.MyTeamTotalBean;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.MyTeamApi;
import io.dcloud.H53DA2BA2.mvp.contract.MyTeamContract;

/**
 * Requests of MyTeamActivity; type goes to the observer (3 shows the loading dialog) and back to the view.
 */
public class MyTeamPresenter extends BasePresenter<MyTeamContract.IView> {

    private final MyTeamApi model;

    public MyTeamPresenter() {
        model = new MyTeamApi();
    }

    //中商员工团队合计
    public void requestTeamTotal(JsonRequestBean bean, final int type) {
        subscribe(model.requestTeamTotal(bean), new ResponseObserver<MyTeamTotalBean>(this, type) {
            @Override
            public void onSuccess(MyTeamTotalBean result) {
                view.onTeamTotalResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // Both error paths call the same onRequestFailed, so the view can tell the two
                // apart only by type.
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    //中商员工团队列表
    public void requestTeamList(JsonRequestBean bean, final int type) {
        subscribe(model.requestTeamList(bean), new ResponseObserver<MyTeamBean>(this, type) {
            @Override
            public void onSuccess(MyTeamBean result) {
                view.onTeamListResult(result, type);
            }

            @Override
            public void onError(Throwable e) {
                // Same failure callback as the totals request.
                super.onError(e);
                view.onRequestFailed(type);
            }
        });
    }

    /**
     * Returns an empty bean, because the totals request sends no parameters of its own.
     */
    public JsonRequestBean getTeamTotalParams() {
        JsonRequestBean bean = new JsonRequestBean();
        return bean;
    }

    public JsonRequestBean getTeamListParams(String mPage) {
        JsonRequestBean bean = new JsonRequestBean();
        // The page number is sent under the key mPage, as the string the caller passed.
        bean.addParams("mPage", mPage);
        return bean;
    }
}
