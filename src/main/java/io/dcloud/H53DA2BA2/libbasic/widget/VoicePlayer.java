/*
 * Speaks text aloud through the iFlytek SpeechSynthesizer and reports when the speech ends. Each
 * instance creates and configures its own synthesizer in the constructor. Every speak and play
 * overload leads into speak(String, SpeakCallback), which starts synthesis and calls the callback
 * from the listener's onCompleted. A static list shared by all instances holds PlayVoice items,
 * added through enqueue and read through getQueue or getVoiceList; nothing here removes or plays
 * them.
 */
package io.dcloud.H53DA2BA2.libbasic.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import io.dcloud.H53DA2BA2.libbasic.bean.PlayVoice;

import java.util.ArrayList;
import java.util.List;

public class VoicePlayer {

    private SpeechSynthesizer synthesizer;
    private final Context context;
    //  持有全局的播放队列
    private static List<PlayVoice> playQueue = new ArrayList<>();

    public VoicePlayer(Context context) {
        this.context = context;
        initSynthesizer();
    }

    private void initSynthesizer() {
        // Created with no init listener; the parameters are set right after, before any speak call
        // relies on them.
        synthesizer = SpeechSynthesizer.createSynthesizer(context, null);
        //设置发音人
        synthesizer.setParameter("voice_name", "xiaoyan");
        synthesizer.setParameter("speed", "30");//设置语速
        synthesizer.setParameter("volume", "90");//设置音量
        synthesizer.setParameter("engine_type", "cloud");
    }

    public void speak(String message, final SpeakCallback callback) {
        // callback may be null here; it is checked before use in onCompleted.
        synthesizer.startSpeaking(message, new SynthesizerListener() {

            /**
             * 开始播放
             */
            @Override
            public void onSpeakBegin() {
            }


            /**
             * 暂停播放
             */
            @Override
            public void onSpeakPaused() {
            }
            /**
             * 继续播放
             */
            @Override
            public void onSpeakResumed() {
            }

            /**
             * 合成进度
             */
            @Override
            public void onBufferProgress(int progress, int beginPos, int endPos, String info) {
            }

            /**
             * 播放进度
             */
            @Override
            public void onSpeakProgress(int progress, int beginPos, int endPos) {
            }
            /**
             * 播放完成
             */
            @Override
            public void onCompleted(SpeechError error) {

                Log.i("onCompleted", "onCompleted");
                // onCompleted receives an error argument that is not examined, so the callback
                // fires whether speech ended normally or with an error.
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onEvent(int eventType, int firstArg, int secondArg, Bundle extras) {
            }

        });
    }

    public static void enqueue(PlayVoice voice) {
        playQueue.add(voice);
    }

    /**
     * Returns the shared list itself, so changes made by a caller are seen by every user of the
     * queue.
     */
    public static List<PlayVoice> getQueue() {
        return playQueue;
    }

    public SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public interface SpeakCallback {
        void onFinished();
    }

    // ---- The queue, the synthesizer and the end-of-speech callback under the names the screens
    // use ----

    public static List<PlayVoice> getVoiceList() {
        return getQueue();
    }

    /**
     * Same synthesizer as getSynthesizer returns.
     */
    public SpeechSynthesizer getTts() {
        return getSynthesizer();
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public interface OnPlayFinishedListener {
        void onPlayFinished();
    }

    /**
     * Screens override whichever of the two they use.
     */
    public interface PlayCallback {
        default void onFinished() {
        }

        default void onFinish() {
        }
    }

    /**
     * Both play overloads pass straight to the matching speak overload.
     */
    public void play(String message, OnFinishListener listener) {
        speak(message, listener);
    }

    public void play(String message, PlayCallback callback) {
        speak(message, callback);
    }

    /**
     * Adapts the listener to SpeakCallback; unlike the base method, listener must not be null,
     * since the wrapper calls it without a check.
     */
    public void speak(String message, final OnFinishListener listener) {
        speak(message, new SpeakCallback() {
            @Override
            public void onFinished() {
                listener.onFinish();
            }
        });
    }

    public void speak(String message, final OnPlayFinishedListener listener) {
        speak(message, new SpeakCallback() {
            @Override
            public void onFinished() {
                listener.onPlayFinished();
            }
        });
    }

    /**
     * Calls both default methods in turn, onFinished then onFinish, so a screen can override
     * either one.
     */
    public void speak(String message, final PlayCallback callback) {
        speak(message, new SpeakCallback() {
            @Override
            public void onFinished() {
                callback.onFinished();
                callback.onFinish();
            }
        });
    }
}
