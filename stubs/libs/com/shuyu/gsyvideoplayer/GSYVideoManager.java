// Stand-in for GSYVideoPlayer's GSYVideoManager (GSYVideoPlayer is not served): no playback engine, only player state.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class GSYVideoManager {
    private static GSYVideoManager instance;
    /** The player shown fullscreen, if any. */
    private static StandardGSYVideoPlayer fullscreenPlayer;

    private boolean needMute;
    private List<VideoOptionModel> optionModelList;
    private int playPosition = -1;
    private String playTag = "";

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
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
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = fullscreenPlayer;
        if (player == null) {
            return false;
        }
        player.quitFullscreen();
        return true;
    }

    /** Releases all players. */
    public static void releaseAllVideos() {
        fullscreenPlayer = null;
        instance().playPosition = -1;
        instance().playTag = "";
    }

    /** Pauses playback; nothing plays in the stand-in. */
    public static void onPause() {
    }

    /** Resumes playback; nothing plays in the stand-in. */
    public static void onResume() {
    }

    /** Resumes playback, seeking or not; nothing plays in the stand-in. */
    public static void onResume(boolean seek) {
    }
}
