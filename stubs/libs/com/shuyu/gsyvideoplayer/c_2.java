// Stand-in for GSYVideoPlayer's GSYVideoManager (obfuscated name c_2; GSYVideoPlayer is not served): no playback engine, only player state.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class c_2 {
    private static c_2 instance;
    /** The player shown fullscreen, if any. */
    private static StandardGSYVideoPlayer fullscreenPlayer;

    private boolean needMute;
    private List<com.shuyu.gsyvideoplayer.d.c> optionModelList;
    private int playPosition = -1;
    private String playTag = "";

    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public void a(boolean needMute) {
        this.needMute = needMute;
    }

    public void a(List<com.shuyu.gsyvideoplayer.d.c> optionModelList) {
        this.optionModelList = optionModelList;
    }

    /** List position of the playing player, -1 when none plays (the stand-in never plays). */
    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public static void setFullscreenPlayer(StandardGSYVideoPlayer player) {
        fullscreenPlayer = player;
    }

    /** Leaves fullscreen; true when a player was fullscreen, so back is consumed. */
    public static boolean a(Context context) {
        StandardGSYVideoPlayer player = fullscreenPlayer;
        if (player == null) {
            return false;
        }
        player.quitFullscreen();
        return true;
    }

    /** Releases all players. */
    public static void b() {
        fullscreenPlayer = null;
        a().playPosition = -1;
        a().playTag = "";
    }

    /** Pauses playback; nothing plays in the stand-in. */
    public static void c() {
    }

    /** Resumes playback; nothing plays in the stand-in. */
    public static void d() {
    }

    /** Resumes playback, seeking or not; nothing plays in the stand-in. */
    public static void b(boolean seek) {
    }
}
