/*
 * Declares a coupon view whose callbacks all default to empty bodies, so implementers override
 * only what they use. The on- and show-prefixed names form two sets covering list, top, shelf and
 * replenish results, and each method receives only the calls made to its own name.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WDCouponListRs;

public class CouponContract {
    public interface CouponView {
        default void onRequestEnd(int requestCode) {}
        default void onCouponListResult(WDCouponListRs result, int requestCode) {}
        default void onOffShelfResult(BaseResult result, int requestCode) {}
        default void onSetTopResult(BaseResult result, int requestCode) {}
        default void onReplenishStockResult(BaseResult result, int requestCode) {}
        default void showCouponList(WDCouponListRs result, int requestCode) {}
        default void showPutOnResult(BaseResult result, int requestCode) {}
        default void showSetTopResult(BaseResult result, int requestCode) {}
        default void showReplenishResult(BaseResult result, int requestCode) {}
    }
}
