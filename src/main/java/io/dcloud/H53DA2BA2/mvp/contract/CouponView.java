/*
 * Declares the coupon callback for denomination, list and plain Base results, each delivered with
 * an int flag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.CouponDenominationResult;
import io.dcloud.H53DA2BA2.bean.CouponListResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class CouponView {
    public interface Callback extends ResultCallback{
        void onResult(CouponDenominationResult result, int flag);
        void onResult(CouponListResult result, int flag);
        void onResult(Base result, int flag);
        /**
         * This needs its own name because a second onResult(Base, int) would clash with the
         * overload above it.
         */
        void onResultB(Base result, int flag);
    }

}
