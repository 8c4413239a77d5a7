/*
 * Caches the user info in a static field and mirrors it as JSON in preferences under "userinfo".
 * The first getInstance call restores it, and the save methods update memory and storage together.
 * The token is written under "token" only and is never cached here.
 */
package io.dcloud.H53DA2BA2.appmanger;

import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.libbasic.common.PrefStore;
import io.dcloud.H53DA2BA2.libbasic.marager.AppManager;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;

import java.lang.reflect.Type;

public class UserInfoManger {

    private static volatile UserInfoManger instance;

    private static UserInfoResult infoResult;

    public static final String USER_INFO = "userinfo";

    public static UserInfoManger getInstance() {
        if (null == instance) {
            synchronized (AppManager.class) {
                if (null == instance) {
                    // Restored once, when the instance is first made; later changes to preferences
                    // made outside savaUserInfo are not picked up.
                    infoResult = (UserInfoResult) GsonUtils.fromJson(PrefStore.getInstance().getOrDefault(USER_INFO, ""), (Type) UserInfoResult.class);
                    instance = new UserInfoManger();
                }
            }
        }
        return instance;
    }

    public void savaUserInfo(UserInfoResult userInfoResult) {
        infoResult = userInfoResult;
        // Saving null writes an empty string, which blanks the stored user entry.
        PrefStore.getInstance().save(USER_INFO, infoResult == null ? "" : GsonUtils.toJson(infoResult));
    }

    public void savaTokenAndUserInfo(UserInfoResult userInfoResult, String token) {
        // The token is written first and the user info second, and both go to the same preference
        // store.
        PrefStore.getInstance().save("token", token);
        savaUserInfo(userInfoResult);
    }

    public void savaToken(String token) {
        PrefStore.getInstance().save("token", token);
    }

    public UserInfoResult getUserInfo() {
        return infoResult;
    }

}
