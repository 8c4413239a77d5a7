/*
 * Declares two withdrawal-record interfaces: a ResultCallback that takes the result and a flag,
 * and a view that receives loaded records or a load failure by event code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.PutForwardRecordResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class PutForwardRecordContract {
    public interface PutForwardRecordContractView extends ResultCallback {
        void onResult(PutForwardRecordResult result, int flag);
    }

    public interface PutForwardRecordView {
        void onRecordsLoaded(PutForwardRecordResult result, int event);
        void onLoadFailed(int event);
    }
}
