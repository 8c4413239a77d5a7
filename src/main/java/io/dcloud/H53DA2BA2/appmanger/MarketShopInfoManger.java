/*
 * Holds the market shop's info in memory and persists it as JSON in LocalStorage. Stored data is
 * parsed once on the first getInstance call. savaShopInfo keeps memory and storage in step, and
 * the token methods write the "token" key.
 */
package io.dcloud.H53DA2BA2.appmanger;

import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.marager.AppManager;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;

import java.lang.reflect.Type;

public class MarketShopInfoManger {
    public static final String MARKET_USER_INFO = "market_shopinfo";
    // 单例对象本身
    private static volatile MarketShopInfoManger instance;
    private static MarketShopInfo infoResult;


    public static MarketShopInfoManger getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    String resultStr = LocalStorage.getInstance().getString(MARKET_USER_INFO, "");
                    infoResult = (MarketShopInfo) JsonUtils.fromJson(resultStr, (Type) MarketShopInfo.class);
                    instance = new MarketShopInfoManger();
                }
            }
        }
        return instance;
    }

    public void savaShopInfo(MarketShopInfo infoResult) {
        this.infoResult = infoResult;
        // A null shop info is stored as an empty string, replacing the saved JSON.
        LocalStorage.getInstance().putString(MARKET_USER_INFO, (this.infoResult == null) ? "" : JsonUtils.toJson(this.infoResult));
    }

    /**
     * The token is written first, then the shop info; MarketUserInfoManger writes the same "token"
     * key.
     */
    public void savaTokenAndUserInfo(MarketShopInfo shopInfo, String token) {
        LocalStorage.getInstance().putString("token", token);
        savaShopInfo(shopInfo);
    }

    public void savaToken(String token) {
        LocalStorage.getInstance().putString("token", token);
    }

    public MarketShopInfo getShopInfo() {
        return infoResult;
    }

}
