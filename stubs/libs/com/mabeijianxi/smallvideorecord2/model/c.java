// Stand-in for small-video-record2's LocalMediaConfig (obfuscated name c; video capture, not served): what to compress and how.
package com.mabeijianxi.smallvideorecord2.model;

public class c {
    public final String videoPath;
    /** Second of the video whose frame becomes the thumbnail. */
    public final int captureThumbnailsTime;
    public final com.mabeijianxi.smallvideorecord2.model.a_2 bitrateMode;
    public final int frameRate;

    private c(a_2 builder) {
        videoPath = builder.videoPath;
        captureThumbnailsTime = builder.captureThumbnailsTime;
        bitrateMode = builder.bitrateMode;
        frameRate = builder.frameRate;
    }

    /** Builder of the config. */
    public static class a_2 {
        private String videoPath;
        private int captureThumbnailsTime;
        private com.mabeijianxi.smallvideorecord2.model.a_2 bitrateMode;
        private int frameRate;

        public a_2 a(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public a_2 a(int captureThumbnailsTime) {
            this.captureThumbnailsTime = captureThumbnailsTime;
            return this;
        }

        public a_2 a(com.mabeijianxi.smallvideorecord2.model.a_2 bitrateMode) {
            this.bitrateMode = bitrateMode;
            return this;
        }

        public a_2 b(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public c a() {
            return new c(this);
        }
    }
}
