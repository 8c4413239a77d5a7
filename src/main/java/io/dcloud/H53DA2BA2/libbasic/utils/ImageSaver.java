/*
 * Writes the bitmap to a new time-stamped PNG in the public pictures folder, then asks the media
 * scanner to index it and shows a toast. A write failure shows a failure toast and returns null.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture as PNG into the pictures folder and tells the gallery about it.
 */
public class ImageSaver {

    /**
     * The saved file's path, or null when it could not be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond stamp keeps repeated saves under one name apart, e.g.
        // image_<millis>.png.
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            ToastUtils.showToast(context, "图片保存失败");
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Sent only after the stream is closed, so the scanner reads the complete file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.showToast(context, "图片保存到" + dir.getPath());
        return file.getAbsolutePath();
    }

    /**
     * Both alias names use the prefix image.
     */
    public static String saveImage(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap, "image");
    }

    public static String saveToGallery(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap, "image");
    }
}
