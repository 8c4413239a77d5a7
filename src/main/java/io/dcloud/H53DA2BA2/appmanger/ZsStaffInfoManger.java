/*
 * Keeps the current staff member's shop profile in memory and mirrors it to LocalStorage as JSON
 * under a single key. The first getInstance call restores the profile from storage before the
 * singleton is published. savaUserInfo later replaces both the memory copy and the stored copy.
 * The profile sits in a static field, so every caller shares one copy, and the String getters
 * return an empty string while it is null.
 */
package io.dcloud.H53DA2BA2.appmanger;

import io.dcloud.H53DA2BA2.bean.ZsStaffShopInfo;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.marager.AppManager;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;

import java.lang.reflect.Type;

public class ZsStaffInfoManger {
    private static volatile ZsStaffInfoManger instance;
    public static final String COSMETICS_USER_INFO = "zsstaff_userinfo";

    public static ZsStaffInfoManger getInstance() {
        if (instance == null) {
            // Double-checked locking: the volatile instance field plus this lock let only one
            // thread build the instance and load the stored profile, while later calls skip the
            // lock.
            synchronized (AppManager.class) {
                if (instance == null) {
                    // The profile is parsed before instance is assigned, so any thread that sees a
                    // non-null instance also sees the restored profile.
                    infoResult = (ZsStaffShopInfo) JsonUtils.fromJson(LocalStorage.getInstance().getString(COSMETICS_USER_INFO, ""), (Type) ZsStaffShopInfo.class);
                    instance = new ZsStaffInfoManger();
                }
            }
        }
        return instance;
    }

    private static ZsStaffShopInfo infoResult;

    /**
     * Updates memory first and storage second; each later getter call reads the new value.
     */
    public void savaUserInfo(ZsStaffShopInfo infoResult) {
        ZsStaffInfoManger.infoResult = infoResult;
        // Passing null stores an empty string, which clears the saved copy as well as the cached
        // one.
        LocalStorage.getInstance().putString(COSMETICS_USER_INFO, infoResult == null ? "" : JsonUtils.toJson(infoResult));
    }

    public ZsStaffShopInfo getUserInfo() {
        return infoResult;
    }

    public String getShopId() {
        return infoResult != null ? infoResult.getShopId() : "";
    }

    public String getId() {
        return infoResult != null ? infoResult.getId() : "";
    }

    public String getUsername() {
        return infoResult != null ? infoResult.getShopName() : "";
    }

    public String getRealName() {
        return infoResult != null ? infoResult.getRealName() : "";
    }

    public String getShopName() {
        return infoResult != null ? infoResult.getShopName() : "";
    }
}
