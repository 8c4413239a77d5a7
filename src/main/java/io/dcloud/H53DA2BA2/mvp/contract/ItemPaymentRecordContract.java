/*
 * Declares the view callback that receives an item payment record result along with an int flag.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.ItemPaymentRecordResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class ItemPaymentRecordContract {
    public interface ItemPaymentRecordContractView extends ResultCallback {
        void onResult(ItemPaymentRecordResult result, int flag);
    }
}
