// Stand-in for small-video-record2's AutoVBRMode (obfuscated name a_2; video capture, not served): the quality setting of a compression.
package com.mabeijianxi.smallvideorecord2.model;

public class a_2 {
    public final int crfSize;

    public a_2(int crfSize) {
        this.crfSize = crfSize;
    }
}
