// Stand-in for ShareSDK's Platform (sharing/sign-in service; not served): no client app is present, so asking for the user reports an error.
package cn.sharesdk.framework;

public class Platform {
    /** Action code of a user-info request. */
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    /** True when an authorized account is stored; the stand-in never authorizes one. */
    public boolean isValid() {
        return db.getUserId() != null;
    }

    public void removeAccount() {
        db.clear();
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " client is not available"));
        }
    }

    public PlatformDb getDb() {
        return db;
    }
}
