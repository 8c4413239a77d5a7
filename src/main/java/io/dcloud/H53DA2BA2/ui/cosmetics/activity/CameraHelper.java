package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo for EditUserInfoActivity. The camera is a device: this hands the shot to the
 * system camera, which writes it to a file under the app's cache. A result that carries the photo
 * path (extra "path") is read by getPhotoPath; with none, the file last asked for is returned.
 */
class CameraHelper {

    private static String lastPhotoPath;
    private final Activity activity;

    private CameraHelper(Activity activity) {
        this.activity = activity;
    }

    static CameraHelper with(Activity activity) {
        return new CameraHelper(activity);
    }

    void start(int requestCode) {
        File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        lastPhotoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }

    static String getPhotoPath(Intent data) {
        String path = data == null ? null : data.getStringExtra("path");
        return path != null ? path : lastPhotoPath;
    }
}
