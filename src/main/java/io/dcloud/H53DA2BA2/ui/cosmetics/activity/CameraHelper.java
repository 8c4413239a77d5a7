package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Stand-in for a missing camera library, taking a photo for EditUserInfoActivity. Its Shot screen
 * hands the shot to the system camera, which writes it to a file under the app's cache (shared
 * through the manifest's FileProvider), and answers its caller as that library did: result code 17
 * with the photo path in the extra "path", read by getPhotoPath; other answers pass on unchanged.
 */
class CameraHelper {

    private final Activity activity;

    private CameraHelper(Activity activity) {
        this.activity = activity;
    }

    static CameraHelper with(Activity activity) {
        return new CameraHelper(activity);
    }

    void start(int requestCode) {
        File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        activity.startActivityForResult(new Intent(activity, Shot.class).putExtra("path", file.getAbsolutePath()), requestCode);
    }

    static String getPhotoPath(Intent data) {
        return data == null ? null : data.getStringExtra("path");
    }

    /** Asks the system camera for the shot into the file named by the extra "path". */
    public static class Shot extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "io.dcloud.H53DA2BA2.camera", new File(getIntent().getStringExtra("path"))));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, 0);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                setResult(17, new Intent().putExtra("path", getIntent().getStringExtra("path")));
            } else {
                setResult(resultCode, data);
            }
            finish();
        }
    }
}
