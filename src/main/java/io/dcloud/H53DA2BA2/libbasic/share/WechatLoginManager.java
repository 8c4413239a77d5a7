/*
 * Runs a WeChat authorization through ShareSDK and reports the outcome to one registered
 * LoginCallback. login stores the activity, makes this object the platform listener, clears any
 * stored account and calls showUser. The SDK's complete, error and cancel callbacks each pack a
 * Message with arg1 set to 1, 2 or 3 and post it through UIHandler to handleMessage. handleMessage
 * reads the user's fields on success, or shows a toast and reports failure. setCallback must be
 * called before login, or no outcome is reported.
 */
package io.dcloud.H53DA2BA2.libbasic.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.tools.utils.UIHandler;

import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;

import java.util.HashMap;

public class WechatLoginManager implements Handler.Callback, PlatformActionListener {
    private Activity activity;
    /**
     * Shared by every getInstance caller, so the callback and activity last set are the ones used.
     */
    private static WechatLoginManager instance;
    private LoginCallback callback;

    public static WechatLoginManager getInstance() {
        if (instance == null) {
            synchronized (WechatLoginManager.class) {
                instance = new WechatLoginManager();
            }
        }
        return instance;
    }

    //授权登陆
    public void login(Activity ac) {
        // Kept so the failure and cancel toasts have a context.
        this.activity = ac;
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(this);
        weChat.SSOSetting(false);
        // Removes any stored authorization so showUser asks the user to authorize again.
        resetAccount(weChat, 1);
        if (callback != null) {
            // Called right after the request starts, before any result comes back.
            callback.onAuthorizing();
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.what = 0;
        // handleMessage switches only on arg1; 1 means success and obj carries the platform to
        // read.
        msg.arg1 = 1;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = 0;
        // The throwable goes in obj, but the failure branch shows only a fixed message.
        msg.arg1 = 2;
        msg.arg2 = android.R.attr.action;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        // No obj is set, because the cancel branch reads none.
        msg.arg1 = 3;
        msg.arg2 = android.R.attr.action;
        UIHandler.sendMessage(msg, this);
    }

    private void resetAccount(Platform plat, int button) {
        if (plat.isValid()) {
            plat.removeAccount();
        }
        plat.showUser(null);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.arg1) {
            case 1: // 成功
                Platform plat = (Platform) message.obj;
                plat.getDb().getUserId();
                String nickname = plat.getDb().getUserName();
                String AvatarUrl = plat.getDb().getUserIcon();
                String gender = plat.getDb().getUserGender();
                // unionid and openid are read by key from the platform's stored user data.
                String unionid = plat.getDb().get("unionid");
                String openid = plat.getDb().get("openid");
                // "m" maps to "1"; "f", null or any other value leaves "0"; for example gender "f"
                // gives "0".
                String ge = "0";
                if ("m".equals(gender)) {
                    ge = "1";
                } else if ("f".equals(gender)) {
                    ge = "0";
                }

                if (callback != null) {
                    callback.onLoginSuccess(unionid, openid, nickname, AvatarUrl, ge);
                }
                break;
            case 2: // 失败
                ToastUtils.showToast(activity, "授权登陆失败");
                if (callback != null) {
                    callback.onLoginFailed("授权登陆失败");
                }
                break;
            case 3: // 取消
            {
                ToastUtils.showToast(activity, "授权登陆取消");
                if (callback != null) {
                    callback.onLoginFailed("授权登陆取消");
                }
            }
            break;
        }
        // Returns false for every arg1 value.
        return false;
    }

    /**
     * Replaces any earlier callback; only one listener is notified.
     */
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public interface LoginCallback {
        void onLoginSuccess(String unionid, String openid, String userName, String avatar, String gender);

        void onLoginFailed(String msg);

        void onAuthorizing();
    }
}
