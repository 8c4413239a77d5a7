/*
 * Fetches branch store data for a time range and passes the parsed result to its view. A caller
 * first builds the request with buildStoreDataParams, then hands it to requestStoreData with a
 * type and an extend value. Both values come back unchanged in the view callback, so the view can
 * tell which load finished. The type also goes to ResponseObserver and decides whether handleState
 * runs on the raw response.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.StoreDataContract;
import io.dcloud.H53DA2BA2.mvp.api.BranchStoreApi;
import io.dcloud.H53DA2BA2.bean.StoreDataResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;

public class StoreDataPresenter extends BasePresenter<StoreDataContract.StoreDataView> {


    private final BranchStoreApi storeDataApi;

    public StoreDataPresenter() {
        storeDataApi = new BranchStoreApi();
    }

    /**
     * Only when type is 1 does the raw response pass through handleState; any other type skips it,
     * though onSuccess still reaches the view.
     */
    public void requestStoreData(JsonRequestBean bean, final int type, final String extend) {
        subscribe(storeDataApi.getBranchList(bean), new ResponseObserver<StoreDataResult>(this, type) {

            @Override
            public void onSuccess(StoreDataResult response) {
                view.onLoadStoreDataResult(response, type,extend);
            }

            @Override
            public void onResponse(ResponseModel response) {
                super.onResponse(response);
                if (1 == type) {
                    handleState(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the base error handling the view is also sent onLoadFinished(1).
                super.onError(e);
                view.onLoadFinished(1);
            }
        });
    }


    public JsonRequestBean buildStoreDataParams(String id, String beginTime,String endTime) {
        JsonRequestBean bean = new JsonRequestBean();
        // The time strings go through exactly as given; no format or ordering check is made here.
        bean.addParams("id", id);
        bean.addParams("beginTime", beginTime);
        bean.addParams("endTime", endTime);
        return bean;
    }


}
