/*
 * Keeps the market user's profile in memory and as JSON in LocalStorage under MARKET_USER_INFO.
 * The stored JSON is parsed once, on the first getInstance call. savaUserInfo updates memory and
 * storage together. The id getters read the static field and return an empty string when no
 * profile is held.
 */
package io.dcloud.H53DA2BA2.appmanger;

import io.dcloud.H53DA2BA2.bean.MarketUserInfo;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.marager.AppManager;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;

import java.lang.reflect.Type;

public class MarketUserInfoManger {
    public static final String MARKET_USER_INFO = "market_userinfo";

    // 单例对象本身
    private static volatile MarketUserInfoManger instance;
    /**
     * Static and shared; only the first getInstance and savaUserInfo set it.
     */
    private static MarketUserInfo infoResult;

    public static MarketUserInfoManger getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                // The repeated null check inside the lock ensures only the first caller reads
                // storage and builds the instance.
                if (instance == null) {
                    String resultStr = LocalStorage.getInstance().getString(MARKET_USER_INFO, "");
                    infoResult = (MarketUserInfo) JsonUtils.fromJson(resultStr, (Type) MarketUserInfo.class);
                    instance = new MarketUserInfoManger();
                }
            }
        }
        return instance;
    }

    public void savaUserInfo(MarketUserInfo infoResult) {
        this.infoResult = infoResult;
        // A null profile is stored as an empty string, replacing the saved JSON.
        LocalStorage.getInstance().putString(MARKET_USER_INFO, (this.infoResult == null) ? "" : JsonUtils.toJson(this.infoResult));
    }

    /**
     * The token is stored under the same "token" key that MarketShopInfoManger writes, and then
     * the profile is saved.
     */
    public void savaTokenAndUserInfo(MarketUserInfo userInfo, String token) {
        LocalStorage.getInstance().putString("token", token);
        savaUserInfo(userInfo);
    }

    public void savaToken(String token) {
        LocalStorage.getInstance().putString("token", token);
    }

    public MarketUserInfo getUserInfo() {
        return infoResult;
    }

    /**
     * These getters guard against a missing profile by returning an empty string instead of
     * dereferencing null.
     */
    public String getShopId() {
        if (infoResult != null) {
            return infoResult.getShopId();
        }
        return "";
    }

    public String getId() {
        if (infoResult != null) {
            return infoResult.getId();
        }
        return "";
    }

    public String getUsername() {
        if (infoResult != null) {
            return infoResult.getUsername();
        }
        return "";
    }

}
