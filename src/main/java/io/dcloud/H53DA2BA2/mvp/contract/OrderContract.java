/*
 * Declares order callbacks. OrderContractView gets detail and list results through onResult
 * overloads. OrderView names each result and gives the OrderInfoResult and OrderListResult methods
 * no-op defaults.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AppOrderList;
import io.dcloud.H53DA2BA2.bean.OrderLogisticsRs;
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

    public interface OrderView {
        void onLoadError(int showingType);
        /**
         * showOrderList is overloaded on AppOrderList and OrderListResult, and only this form must
         * be implemented. A null argument needs a cast to choose between them.
         */
        void showOrderList(AppOrderList rs, int calledMethodSign);
        void showLogistics(OrderLogisticsRs rs, int calledMethodSign);
        default void showOrderInfo(OrderInfoResult result, int flag) {}
        default void showOrderList(OrderListResult result, int flag) {}
    }
}
