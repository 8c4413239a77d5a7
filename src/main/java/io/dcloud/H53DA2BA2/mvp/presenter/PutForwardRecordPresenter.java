/*
 * Loads a paged withdrawal record list for the view. buildRecordParams assembles the userId, page
 * and page-size body. getRecords sends that body through WithdrawRecordApi and routes the outcome
 * to the bound view, keyed by the caller's requestCode.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.PutForwardRecordContract;
import io.dcloud.H53DA2BA2.bean.PutForwardRecordResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.WithdrawRecordApi;

public class PutForwardRecordPresenter extends BasePresenter<PutForwardRecordContract.PutForwardRecordView> {
    /**
     * Created with the presenter and reused by each getRecords call.
     */
    private final WithdrawRecordApi model = new WithdrawRecordApi();

    // 提现记录
    public void getRecords(JsonRequestBean jsonRequestBean, final int requestCode) {
        // Only requestCode 1 also passes the response to handleState. Errors reach the view as
        // onLoadFailed(1).
        subscribe(model.queryWithdrawRecordList(jsonRequestBean), new ResponseObserver<PutForwardRecordResult>(this, requestCode) {
            @Override
            public void onSuccess(PutForwardRecordResult baseResult) {
                // The requestCode captured from the call is handed back unchanged, so the view can
                // match this result to the request that produced it.
                view.onRecordsLoaded(baseResult, requestCode);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                // The base observer's response handling runs before the requestCode check, so it
                // applies to every code, not just 1.
                super.onResponse(responseModel);
                if (1 == requestCode) {
                    handleState(responseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadFailed(1);
            }
        });
    }

    public JsonRequestBean buildRecordParams(String userId, String page) {
        JsonRequestBean jsonRequestBean = new JsonRequestBean();
        jsonRequestBean.addParams("userId", userId);
        jsonRequestBean.addParams("page", page);
        // Page size is fixed at 10 and sent as a string under key row. The page value is forwarded
        // as given, so the caller keeps track of the page number.
        jsonRequestBean.addParams("row" ,"10");
        return jsonRequestBean;
    }
}
