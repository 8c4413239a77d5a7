/*
 * Declares a view receiving a discount detail, an update result, or an error, each carrying the
 * same kind of int flag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AddShopDiscount;
import io.dcloud.H53DA2BA2.bean.BaseResult;

public class DiscountEditContract {
    public interface DiscountEditView {
        void onUpdateResult(BaseResult result, int flagNet);
        void onRequestError(int flagNet);
        void onDiscountDetail(AddShopDiscount bean, int flagNet);
    }
}
