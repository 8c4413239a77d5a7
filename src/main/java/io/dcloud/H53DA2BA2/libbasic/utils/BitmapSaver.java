/*
 * Saves a bitmap as a PNG in a fixed folder under the external storage root, then offers it to the
 * system gallery. The file name is the current time in milliseconds. A write failure prints its
 * trace and returns before any gallery step. After a successful write, the image is added to the
 * media store, a media scan is requested for the file, and a toast names the folder.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
    public static void saveBitmapToGallery(Context mContext, Bitmap bm) {
        //SD卡根目录
        File dir = new File(Environment.getExternalStorageDirectory(),
                "WeiXin");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // 生成图片名字
        String photoFileName = System.currentTimeMillis() + ".png";
        File file = new File(dir, photoFileName);
        FileOutputStream fileOS = null;
        try {
            fileOS = new FileOutputStream(file);
            // 准备图片资源
            bm.compress(Bitmap.CompressFormat.PNG, 90, fileOS);
            fileOS.flush();
            fileOS.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        try {
            // insertImage registers a copy of the saved file in the media store. Its failure is
            // only printed, so the scan broadcast and the toast still run.
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), photoFileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 通知图库更新
        Uri uri = Uri.fromFile(file);
        Environment.getExternalStorageDirectory().getPath();
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtils.showToast(mContext,"图片保存到"+dir.getPath());
    }

}
