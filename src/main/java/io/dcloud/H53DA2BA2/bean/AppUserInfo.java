/*
 * Keeps the logged-in user's UserInfoResult in one shared, lazily created instance. getInstance
 * builds it on the first call, re-checking inside a class lock, and callers then read or replace
 * the result through it.
 */
package io.dcloud.H53DA2BA2.bean;

/**
 * 用于存储在APP中的用户信息
 */
public class AppUserInfo {
    private static AppUserInfo instance = null;
    public static AppUserInfo getInstance() {
        if (instance == null) {
            synchronized(AppUserInfo.class) {
                if (instance == null) {
                    instance = new AppUserInfo();
                }
            }
        }
        return instance;
    }

    private UserInfoResult userInfoResult;

    public UserInfoResult getUserInfoResult() {
        return userInfoResult;
    }

    public void setUserInfoResult(UserInfoResult userInfoResult) {
        this.userInfoResult = userInfoResult;
    }
}
