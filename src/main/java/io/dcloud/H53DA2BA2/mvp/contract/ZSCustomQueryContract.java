/*
 * Callbacks for a bills query: the QueryBillsLogRs with an int action, or failure.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.QueryBillsLogRs;

public class ZSCustomQueryContract {
    public interface View {
        void onBillsLoaded(QueryBillsLogRs response, int action);
        void onLoadFailed(int action);
    }
}
