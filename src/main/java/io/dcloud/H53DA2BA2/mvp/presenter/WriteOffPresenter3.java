/*
 * Fetches a shop's write-off ticket list for one page and time range and passes each result to the
 * view. A caller builds the request with buildWriteOffListRequest, then hands it to
 * requestWriteOffList with a state code. That state goes with the result to onVoucherLoaded.
 */
package io.dcloud.H53DA2BA2.mvp.presenter;

import io.dcloud.H53DA2BA2.mvp.contract.WriteOffContract3;
import android.text.TextUtils;

import io.dcloud.H53DA2BA2.bean.SoTypeResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.BasePresenter;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.model.ResponseModel;
import io.dcloud.H53DA2BA2.libbasic.network.ResponseObserver;
import io.dcloud.H53DA2BA2.mvp.api.VoucherTypeApi;

public class WriteOffPresenter3 extends BasePresenter<WriteOffContract3.WriteOffView> {

    private final VoucherTypeApi model = new VoucherTypeApi();



    public void requestWriteOffList(JsonRequestBean bean, final int state) {
        subscribe(model.queryWriteOffTicketInfo(bean), new ResponseObserver<WriteOffTheTicketResult>(this, state) {

            @Override
            public void onSuccess(WriteOffTheTicketResult result) {
                view.onVoucherLoaded(result, state);
            }

            @Override
            public void onResponse(ResponseModel resModel) {
                super.onResponse(resModel);
                // Only state 1 sends the raw response on to handleState; other states just deliver
                // the result.
                if (state == 1) {
                    handleState(resModel);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    public JsonRequestBean buildWriteOffListRequest(String shopId, String begainTime, String endTime, String page, String couponType) {
        JsonRequestBean bean = new JsonRequestBean();
        bean.addParams("shopId", shopId);
        bean.addParams("begainTime", begainTime);
        bean.addParams("endTime", endTime);
        bean.addParams("page", page);
        // Each page holds a fixed five rows, so "page" alone selects the slice.
        bean.addParams("rows", "5");

        // A null or empty couponType sends no skuId, so the list is not limited to one coupon
        // type.
        if (!TextUtils.isEmpty(couponType)) {
            bean.addParams("skuId", couponType);
        }
        return bean;
    }
}
