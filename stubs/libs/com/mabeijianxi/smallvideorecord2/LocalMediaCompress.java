// Stand-in for small-video-record2's LocalMediaCompress (video capture, not served): copies the video as its "compressed" output, with a thumbnail frame where the platform can take one.
package com.mabeijianxi.smallvideorecord2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LocalMediaCompress {
    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    /** Blocks until done; the result's paths are null when the video could not be copied. */
    public OnlyCompressOverBean startCompress() {
        File folder = new File(JianXiCamera.videoCachePath != null ? JianXiCamera.videoCachePath : new File(config.videoPath).getParent(), String.valueOf(System.currentTimeMillis()));
        File video = new File(folder, folder.getName() + ".mp4");
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Cannot create " + folder);
            }
            InputStream in = new FileInputStream(config.videoPath);
            OutputStream out = new FileOutputStream(video);
            try {
                byte[] buffer = new byte[8192];
                for (int count; (count = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            return new OnlyCompressOverBean(null, null);
        }
        return new OnlyCompressOverBean(video.getPath(), thumbnail(video, new File(folder, folder.getName() + ".jpg")));
    }

    /** Saves the frame at the configured second as JPEG; null when no frame can be had. */
    private String thumbnail(File video, File picture) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            Bitmap frame = retriever.getFrameAtTime(config.captureThumbnailsTime * 1000000L);
            if (frame == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(picture);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return picture.getPath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // The retriever is dropped either way.
            }
        }
    }
}
