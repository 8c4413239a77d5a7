// Stand-in for Getui's PushManager (push service; not served): starts the app's push service and gives its intent service a client id; no messages arrive from outside.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushManager {
    private static PushManager instance;
    private final String clientId = UUID.randomUUID().toString().replace("-", "");
    private String alias;
    private boolean pushOn;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        context.startService(new Intent(context, userServiceClass));
    }

    /** Makes the service and hands it the client id on the main thread, as the SDK does once registered. */
    public void registerPushIntentService(final Context context, Class<? extends GTIntentService> intentServiceClass) {
        final GTIntentService service;
        try {
            service = intentServiceClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + intentServiceClass, e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                service.onReceiveClientId(context, clientId);
            }
        });
    }

    public boolean bindAlias(Context context, String alias, String sn) {
        this.alias = alias;
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft, String sn) {
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
        }
        return true;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }
}
