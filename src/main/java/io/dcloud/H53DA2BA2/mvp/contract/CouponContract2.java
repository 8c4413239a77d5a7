/*
 * Declares a coupon view receiving the coupon list, the denominations and the Base results of
 * adding or deleting a coupon, plus a loading-done signal; every callback takes an int request
 * code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.CouponDenominationResult;
import io.dcloud.H53DA2BA2.bean.CouponListResult;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class CouponContract2 {
    public interface CouponView {
        void onCouponListLoaded(CouponListResult result, int reqCode);
        void onDenominationsLoaded(CouponDenominationResult result, int reqCode);
        void onLoadingDone(int reqCode);
        void onCouponAdded(Base base, int reqCode);
        void onCouponDeleted(Base base, int reqCode);
    }
}
