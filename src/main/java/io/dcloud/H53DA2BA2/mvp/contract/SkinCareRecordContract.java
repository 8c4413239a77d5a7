/*
 * Callbacks for skin care records: the SkinCareRecord result, or an error, each with an int type.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.SkinCareRecord;

public class SkinCareRecordContract {
    public interface View {
        void onRequestError(int type);
        void onRecordsResult(SkinCareRecord skinCareRecord, int type);
    }
}
