// Stand-in for ShareSDK's PlatformDb (sharing/sign-in service; not served): the authorized account's fields, empty until one is authorized.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> fields = new HashMap<>();

    public String get(String key) {
        return fields.get(key);
    }

    public String getUserId() {
        return fields.get("userID");
    }

    public String getUserName() {
        return fields.get("nickname");
    }

    public String getUserIcon() {
        return fields.get("icon");
    }

    public String getUserGender() {
        return fields.get("gender");
    }

    void clear() {
        fields.clear();
    }
}
