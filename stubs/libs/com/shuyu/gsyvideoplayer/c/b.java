// Stand-in for GSYVideoPlayer's GSYSampleCallBack (obfuscated name b; GSYVideoPlayer is not served): player events, each doing nothing unless overridden.
package com.shuyu.gsyvideoplayer.c;

public class b {

    /** The video is prepared. */
    public void b(String url, Object... objects) {
    }

    /** The player entered fullscreen; objects are the title and the player. */
    public void l(String url, Object... objects) {
    }

    /** The player left fullscreen; objects are the title and the player. */
    public void m(String url, Object... objects) {
    }
}
