package io.dcloud.H53DA2BA2.libbasic.wechat;

import android.app.Activity;

import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;

/**
 * Stand-in for WeChat sign-in: this build has no WeChat app or service to authorize against, so
 * every login attempt ends in onLoginError and no account data is ever returned.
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
        ToastUtils.showToast(activity, "微信登录不可用");
        if (callback != null) {
            callback.onLoginError("微信登录不可用");
        }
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
