// Stand-in for iFlytek's SynthesizerListener (speech service; not served).
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {
    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    void onBufferProgress(int progress, int beginPos, int endPos, String info);

    void onSpeakProgress(int progress, int beginPos, int endPos);

    /** error is null when speaking ended normally. */
    void onCompleted(SpeechError error);

    void onEvent(int eventType, int firstArg, int secondArg, Bundle extras);
}
