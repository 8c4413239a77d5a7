/*
 * Builds app folders under the external storage root, creating any missing one on each request,
 * and returns their paths with a trailing separator. It also reads a file fully as UTF-8, maps a
 * picked uri to a File, and starts the package installer for an apk.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files of the app: where downloads and caches go, reading text files, opening a downloaded apk.
 */
public class FileUtils {

    private static final String APP_DIR = "H53DA2BA2";

    private static File baseDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), APP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String subDir(String name) {
        File dir = new File(baseDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, e.g. getDownloadDir() +
        // name.
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getDefaultDir() {
        return baseDir().getAbsolutePath() + File.separator;
    }

    public static String getDownloadDir() {
        return subDir("download");
    }

    public static String getDownloadPath() {
        return getDownloadDir();
    }

    public static String getCachePath() {
        return subDir("cache");
    }

    public static String getVideoCacheDir() {
        return subDir("video");
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(String path) {
        // A null path gives false instead of failing in the File constructor.
        return path != null && isFileExists(new File(path));
    }

    public static boolean isFileExist(File file) {
        return isFileExists(file);
    }

    public static boolean exists(File file) {
        return isFileExists(file);
    }

    /**
     * The whole file as UTF-8 text.
     */
    public static String readFile(String path) throws IOException {
        // The stream is closed even when a read fails; unlike the asset reader, the IOException
        // reaches the caller.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only after all bytes are collected keeps a multi-byte character that
            // straddles two 4096-byte reads intact.
            return out.toString("UTF-8");
        }
    }

    public static String readFileToString(String path) throws IOException {
        return readFile(path);
    }

    /**
     * The file behind a picked uri: a file uri directly, a content uri through its data column.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File uris carry the path and need no query.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // Other schemes are asked for the data column; a cursor with no rows gives null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? new File(cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }

    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Needed when context is not an activity, since starting an activity from another context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
