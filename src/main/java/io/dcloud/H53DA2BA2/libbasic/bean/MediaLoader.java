package io.dcloud.H53DA2BA2.libbasic.bean;

import android.widget.ImageView;

import com.yanzhenjie.album.d;
import com.yanzhenjie.album.f;
import com.teldalia.webpimgloader.ImageLoaderManager;

/**
 * Registered with the album library in AppManager.initAlbum; both overloads hand the image to
 * ImageLoaderManager, which must already be initialized.
 */
public class MediaLoader implements f {

    @Override
    public void load(ImageView imageView, d af) {
        load(imageView, af.a());
    }

    @Override
    public void load(ImageView imageView, String url) {
        ImageLoaderManager.getInstance().load(url, imageView);
    }
}
