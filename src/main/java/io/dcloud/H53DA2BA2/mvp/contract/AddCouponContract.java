/*
 * Declares a view that is given a submit result and, separately, a signal that a request is done.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;

public class AddCouponContract {
    public interface View {
        void onSubmitResult(BaseResult result, int requestCode);
        void onRequestDone(int requestCode);
    }
}
