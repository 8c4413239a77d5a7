// Stand-in for small-video-record2's JianXiCamera (obfuscated name f; video capture, not served): where compressed videos are written.
package com.mabeijianxi.smallvideorecord2;

public class f {
    static String videoCachePath;

    public static void a(String videoCachePath) {
        f.videoCachePath = videoCachePath;
    }

    /** Sets up the capture engine; the stand-in has none to set up. */
    public static void a(boolean debug, String logPath) {
    }
}
