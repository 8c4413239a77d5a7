/*
 * Callbacks for changing a skin care reservation time: the saved record, the change records, or an
 * error, each with an int type.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.ChangeReservationRs;
import io.dcloud.H53DA2BA2.bean.SkinCareRecord;

public class SkinCareChangeTimeContract {
    public interface View {
        void onSaveChangeTimeResult(SkinCareRecord skinCareRecord, int type);
        void onRequestError(int type);
        void onChangeRecordsResult(ChangeReservationRs changeReservationRs, int type);
    }
}
