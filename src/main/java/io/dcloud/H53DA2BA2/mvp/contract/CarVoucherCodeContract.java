/*
 * Declares a view receiving a voucher-code write-off result, a voucher detail, or a retry failure,
 * each with an int code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CarVoucherCodeInfoDetail;

public class CarVoucherCodeContract {
    public interface CarVoucherCodeView {
        void onWriteOffResult(BaseResult result, int code);
        void onRetryFailed(int code);
        void onDetailLoaded(CarVoucherCodeInfoDetail result, int code);
    }
}
