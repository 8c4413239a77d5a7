// Stand-in for small-video-record2's JianXiCamera (video capture, not served): where compressed videos are written.
package com.mabeijianxi.smallvideorecord2;

public class JianXiCamera {
    static String videoCachePath;

    public static void setVideoCachePath(String videoCachePath) {
        JianXiCamera.videoCachePath = videoCachePath;
    }

    /** Sets up the capture engine; the stand-in has none to set up. */
    public static void initialize(boolean debug, String logPath) {
    }
}
