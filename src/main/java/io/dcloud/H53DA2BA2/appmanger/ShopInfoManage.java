/*
 * Keeps the shop info both in a static field and as JSON in preferences under "shopinfo". The
 * first getInstance call restores it from the stored string, and savaShopInfo updates both copies,
 * so getShopInfo returns the last saved value across restarts.
 */
package io.dcloud.H53DA2BA2.appmanger;

import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.libbasic.common.PrefStore;
import io.dcloud.H53DA2BA2.libbasic.marager.AppManager;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;

import java.lang.reflect.Type;

public class ShopInfoManage {

    private static volatile ShopInfoManage instance;

    private static ShopInfoResult infoResult;

    public static final String SHOP_INFO = "shopinfo";

    public static ShopInfoManage getInstance() {
        if (null == instance) {
            synchronized (AppManager.class) {
                if (null == instance) {
                    // Read only once, when the instance is first made; whatever GsonUtils returns
                    // for the stored string, including the empty default, becomes the cached
                    // value.
                    infoResult = (ShopInfoResult) GsonUtils.fromJson(PrefStore.getInstance().getOrDefault(SHOP_INFO, ""), (Type) ShopInfoResult.class);
                    instance = new ShopInfoManage();
                }
            }
        }
        return instance;
    }

    public void savaShopInfo(ShopInfoResult mInfoResult) {
        infoResult = mInfoResult;
        // A null value is stored as an empty string instead of JSON.
        PrefStore.getInstance().save(SHOP_INFO, mInfoResult == null ? "" : GsonUtils.toJson(mInfoResult));
    }

    public ShopInfoResult getShopInfo() {
        return infoResult;
    }

}
