package io.dcloud.H53DA2BA2.contract;

import io.dcloud.H53DA2BA2.bean.StoreDataResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class StoreDataContract {
    /**
     * storeType comes back with the result so the view knows which query it answers.
     */
    public interface StoreDataView extends ResultCallback {
        /*查询商店数据接口回调*/
        void onResult(StoreDataResult result, int flag, String storeType);
    }
}
