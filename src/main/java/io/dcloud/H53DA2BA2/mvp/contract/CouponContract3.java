/*
 * Declares a view receiving a save result, commodity details, or an error, each with an int
 * identifier.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityDetailsResult;

public class CouponContract3 {
    public interface View {
        void onError(int what);
        void onSaveResult(BaseResult result, int requestId);
        void onDetailsLoaded(CommodityDetailsResult result, int requestId);
    }
}
