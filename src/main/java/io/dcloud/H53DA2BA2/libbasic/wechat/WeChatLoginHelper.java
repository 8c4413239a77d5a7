package io.dcloud.H53DA2BA2.libbasic.wechat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for WeChat sign-in: this build has no WeChat app or service to authorize against, so
 * every login signs in one stand-in WeChat user, handed to the callback on the main thread as the
 * service's answer would be.
 */
public class WeChatLoginHelper {

    private static final WeChatLoginHelper INSTANCE = new WeChatLoginHelper();

    private WeChatLoginCallback callback;

    public static WeChatLoginHelper getInstance() {
        return INSTANCE;
    }

    public void setCallback(WeChatLoginCallback callback) {
        this.callback = callback;
    }

    public void login(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onThirdPartyInfo("wx-union-stand-in", "wx-open-stand-in", "微信用户", "", "0");
                }
            }
        });
    }

    /**
     * What the screens hear back from a sign-in; each screen takes the calls it needs.
     */
    public interface WeChatLoginCallback {
        default void onThirdPartyInfo(String unionId, String openId, String nickName, String userIcon, String sex) {
        }

        default void onLoginCancel() {
        }

        default void onLoginError(String message) {
        }
    }
}
