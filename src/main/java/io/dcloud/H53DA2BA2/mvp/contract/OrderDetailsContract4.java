/*
 * Callbacks for an order-details screen: the loaded details, a logistics result and a code result,
 * each with an int index.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.CosmeticOrderDetails;
import io.dcloud.H53DA2BA2.bean.OrderLogisticsRs;

public class OrderDetailsContract4 {
    public interface OrderDetailsView {
        void showOrderDetails(CosmeticOrderDetails orderDetails, int nextIndex);
        void onCodeResult(int nextIndex);
        void showLogistics(OrderLogisticsRs result, int Index);
    }
}
