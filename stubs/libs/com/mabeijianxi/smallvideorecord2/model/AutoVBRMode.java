// Stand-in for small-video-record2's AutoVBRMode (video capture, not served): the quality setting of a compression.
package com.mabeijianxi.smallvideorecord2.model;

public class AutoVBRMode {
    public final int crfSize;

    public AutoVBRMode(int crfSize) {
        this.crfSize = crfSize;
    }
}
