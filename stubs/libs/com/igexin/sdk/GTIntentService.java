// Stand-in for Getui's GTIntentService (push service; not served): where the app receives its client id and pass-through messages.
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService {

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);
}
