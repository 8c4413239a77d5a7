/*
 * Callbacks for cosmetic order details: show the loaded details, or hide loading, both keyed by
 * request code.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.CosmeticOrderDetails;

public class OrderDetailsContract3 {
    public interface OrderDetailsView {
        void showOrderDetails(CosmeticOrderDetails details, int requestCode);
        void hideLoading(int requestCode);
    }
}
