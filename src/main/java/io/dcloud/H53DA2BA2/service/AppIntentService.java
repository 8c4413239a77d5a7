package io.dcloud.H53DA2BA2.service;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.bean.BindAlias;
import io.dcloud.H53DA2BA2.libbasic.bean.PlayVoice;
import io.dcloud.H53DA2BA2.libbasic.widget.VoicePlayer;

import java.nio.charset.Charset;

/**
 * Receives the push SDK's events and hands them to the main screens over RxBus: a client id asks
 * them to bind the user's alias, and a message's text is queued to be spoken.
 */
public class AppIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        RxBus.getInstance().post(new BindAlias());
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        byte[] payload = message.getPayload();
        if (payload == null) {
            return;
        }
        PlayVoice voice = new PlayVoice(new String(payload, Charset.forName("UTF-8")));
        VoicePlayer.enqueue(voice);
        RxBus.getInstance().post(voice);
    }
}
