/*
 * Builds a view or send intent for a file path, typed by its extension. The intent is started
 * through start, which shows a toast when no app can handle it instead of throwing.
 */
package io.dcloud.H53DA2BA2.libbasic.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;

import java.io.File;

/**
 * Opens or shares a saved file with another app, by the type its extension names.
 */
public class FileOpenUtil {

    public static void openFile(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the given context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), mimeType(file));
        start(context, intent);
    }

    public static void shareFile(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // Wrapping the intent in a chooser lets the user pick an app each time, with "分享" as the
        // title.
        start(context, Intent.createChooser(intent, "分享"));
    }

    public static void shareImage(Context context, String path) {
        shareFile(context, path);
    }

    private static String mimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "没有可以打开此文件的应用");
        }
    }
}
