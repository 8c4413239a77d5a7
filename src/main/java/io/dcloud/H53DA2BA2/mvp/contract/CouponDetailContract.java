/*
 * Declares a view receiving coupon detail items or a failure, both keyed by an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.CouponItemOuts;

public class CouponDetailContract {
    public interface View2 {
        void onCouponDetailResult(CouponItemOuts couponItemOuts, int taskId);
        void onRequestFailed(int taskId);
    }
}
