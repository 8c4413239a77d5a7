// Stand-in for small-video-record2's OnlyCompressOverBean (obfuscated name f; video capture, not served): the compressed video and its thumbnail.
package com.mabeijianxi.smallvideorecord2.model;

public class f {
    private final String videoPath;
    private final String picPath;

    public f(String videoPath, String picPath) {
        this.videoPath = videoPath;
        this.picPath = picPath;
    }

    public String a() {
        return videoPath;
    }

    public String b() {
        return picPath;
    }
}
