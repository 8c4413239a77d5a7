package io.dcloud.H53DA2BA2.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service the main screens start through PushManager.initialize. It keeps the process
 * for the push SDK and binds to nothing.
 */
public class AppPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
