/*
 * Callbacks for shop zones: the ShopZoomResult with its request code, and an int status.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.ShopZoomResult;

public class ShopZoomContract {
    public interface View2 {
        void onShopZones(ShopZoomResult result, int requestCode);
        void onStatus(int s);
    }
}
