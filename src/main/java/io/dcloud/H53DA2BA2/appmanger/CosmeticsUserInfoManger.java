/*
 * Keeps the cosmetics user's profile in memory and as JSON in LocalStorage under
 * COSMETICS_USER_INFO. The first getInstance call reads and parses the stored JSON once. After
 * that, savaUserInfo updates both the static field and storage, and the getters read the field,
 * returning an empty string when no profile is held.
 */
package io.dcloud.H53DA2BA2.appmanger;

import io.dcloud.H53DA2BA2.bean.CosmeticsUserInfoRs;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.marager.AppManager;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;

import java.lang.reflect.Type;

public class CosmeticsUserInfoManger {
    public static final String COSMETICS_USER_INFO = "cosmetics_userinfo";

    // 单例对象本身
    private static volatile CosmeticsUserInfoManger instance;
    /**
     * Static and shared by all callers; only the first getInstance and savaUserInfo set it.
     */
    private static CosmeticsUserInfoRs infoResult;

    public static CosmeticsUserInfoManger getInstance() {
        if (instance == null) {
            // The null check is repeated inside the lock, so only the first caller loads storage
            // and creates the instance.
            synchronized (AppManager.class) {
                if (instance == null) {
                    String resultStr = LocalStorage.getInstance().getString(COSMETICS_USER_INFO, "");
                    infoResult = (CosmeticsUserInfoRs) JsonUtils.fromJson(resultStr, (Type) CosmeticsUserInfoRs.class);
                    instance = new CosmeticsUserInfoManger();
                }
            }
        }
        return instance;
    }

    public void savaUserInfo(CosmeticsUserInfoRs infoResult) {
        CosmeticsUserInfoManger.infoResult = infoResult;
        // A null profile is stored as an empty string, replacing the saved JSON.
        LocalStorage.getInstance().putString(COSMETICS_USER_INFO, (CosmeticsUserInfoManger.infoResult == null) ? "" : JsonUtils.toJson(CosmeticsUserInfoManger.infoResult));
    }


    /**
     * Can be null when no profile was stored or parsed; the string getters below fall back to an
     * empty string in that case.
     */
    public CosmeticsUserInfoRs getUserInfo() {
        return infoResult;
    }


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

    public String getRealName() {
        if (infoResult != null) {
            return infoResult.getRealName();
        }
        return "";
    }

    public String getShopName() {
        if (infoResult != null) {
            return infoResult.getShopName();
        }
        return "";
    }

}
