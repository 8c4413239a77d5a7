package io.dcloud.H53DA2BA2.contract;

import io.dcloud.H53DA2BA2.bean.OrderInfoResult;
import io.dcloud.H53DA2BA2.bean.OrderListResult;
import io.dcloud.H53DA2BA2.libbasic.base.ResultCallback;

public class OrderContract {
    /**
     * Detail and list results share the name onResult and differ only by bean type.
     */
    public interface OrderContractView extends ResultCallback {
        void onResult(OrderInfoResult result, int flag);
        void onResult(OrderListResult result, int flag);
    }
}
