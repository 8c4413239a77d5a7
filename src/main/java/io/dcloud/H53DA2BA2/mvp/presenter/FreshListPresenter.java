/*
 * Loads a shop's list of fresh-activity items and hands the result to the view. The caller builds
 * a request with buildFreshListRequest and passes it to loadFreshList with a status code. That
 * same code is sent back to the view in onListLoaded, so the caller can tell which load produced
 * the result.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.FreshListView;
import io.dcloud.H53DA2BA2.bean.XQFreshListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.FreshActivityApi;

public class FreshListPresenter extends BasePresenter<FreshListView.Callback> {

    private final FreshActivityApi model = new FreshActivityApi();

    public void loadFreshList(JsonRequestBean bean, final int status) {
        subscribe(model.queryFreshActivityList(bean), new ResponseObserver<XQFreshListResult>(this, status) {

            @Override
            public void onSuccess(XQFreshListResult result) {
                view.onListLoaded(result, status);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                // Only status 1 passes the raw response to handleState. Any other status skips it,
                // though the parent onResponse still runs first.
                if (status == 1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Both values are stored as given under the keys "type" and "shopId", with no null or empty
     * checks here.
     */
    public JsonRequestBean buildFreshListRequest(String shopId, String freshType) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("type", freshType);
        bean.addParams("shopId", shopId);
        return bean;
    }
}
