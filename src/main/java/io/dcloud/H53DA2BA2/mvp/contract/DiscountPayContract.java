/*
 * Declares a view receiving the discount-pay list, a delete result, or a finished signal, each
 * tagged by an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WDDiscountPayListRs;

public class DiscountPayContract {
    public interface DiscountPayView {
        void onListLoaded(WDDiscountPayListRs rs, int msgNo);
        void onDeleteResult(BaseResult resp, int msgNo);
        void onRequestFinished(int msgNo);
    }
}
