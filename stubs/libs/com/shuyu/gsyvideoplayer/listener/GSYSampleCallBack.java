// Stand-in for GSYVideoPlayer's GSYSampleCallBack (GSYVideoPlayer is not served): player events, each doing nothing unless overridden.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    /** The video is prepared. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The player entered fullscreen; objects are the title and the player. */
    public void onEnterFullscreen(String url, Object... objects) {
    }

    /** The player left fullscreen; objects are the title and the player. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
