/*
 * Declares a view that receives an order list or a hide-loading signal, each with an int status.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.AppOrderList;

public class GoodsContract {
    public interface View {
        void hideLoading(int status);
        void showOrders(AppOrderList data, int status);
    }
}
