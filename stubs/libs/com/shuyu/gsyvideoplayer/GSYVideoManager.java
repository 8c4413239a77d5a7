// Stand-in for GSYVideoPlayer's GSYVideoManager (GSYVideoPlayer is not served): the plain names for c_2.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager extends c_2 {

    public static c_2 instance() {
        return a();
    }

    public static void onPause() {
        c();
    }

    public static void releaseAllVideos() {
        b();
    }
}
