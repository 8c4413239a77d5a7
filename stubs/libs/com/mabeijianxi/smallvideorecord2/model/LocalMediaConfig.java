// Stand-in for small-video-record2's LocalMediaConfig (video capture, not served): what to compress and how.
package com.mabeijianxi.smallvideorecord2.model;

public class LocalMediaConfig {
    public final String videoPath;
    /** Second of the video whose frame becomes the thumbnail. */
    public final int captureThumbnailsTime;
    public final AutoVBRMode bitrateMode;
    public final int frameRate;

    private LocalMediaConfig(Buidler builder) {
        videoPath = builder.videoPath;
        captureThumbnailsTime = builder.captureThumbnailsTime;
        bitrateMode = builder.bitrateMode;
        frameRate = builder.frameRate;
    }

    /** Builder of the config. */
    public static class Buidler {
        private String videoPath;
        private int captureThumbnailsTime;
        private AutoVBRMode bitrateMode;
        private int frameRate;

        public Buidler setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Buidler captureThumbnailsTime(int captureThumbnailsTime) {
            this.captureThumbnailsTime = captureThumbnailsTime;
            return this;
        }

        /**
         * The mode and frame rate are only kept: LocalMediaCompress copies the file, unlike the
         * library, which re-encodes the video with them.
         */
        public Buidler doH264Compress(AutoVBRMode bitrateMode) {
            this.bitrateMode = bitrateMode;
            return this;
        }

        public Buidler setFramerate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public LocalMediaConfig build() {
            return new LocalMediaConfig(this);
        }
    }
}
