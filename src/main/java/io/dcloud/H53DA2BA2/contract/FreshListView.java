package io.dcloud.H53DA2BA2.contract;

import io.dcloud.H53DA2BA2.bean.XQFreshListResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class FreshListView {
    /**
     * This is a single callback for the fresh list. The flag accompanies each result.
     */
    public interface Callback extends ResultCallback{
        void onResult(XQFreshListResult result, int flag);
    }
}
