/*
 * Extends WriteOffContract.Callback with three abstract callbacks for order details, write-off
 * results and errors, each keyed by an int type.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CosmeticOrderDetails;

public class WriteOff {
    public interface View extends WriteOffContract.Callback {
        void onRequestError(int type);
        void showOrderDetails(CosmeticOrderDetails orderDetails, int type);
        void onWriteOffResult(BaseResult result, int type);
    }
}
