/*
 * Sends the album picker's image loading through the shared ImageLoaderManager. An AlbumFile is
 * loaded by its path, so both overloads end in the same path-or-URL load.
 */
package io.dcloud.H53DA2BA2.libbasic.bean;

import android.widget.ImageView;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.teldalia.webpimgloader.ImageLoaderManager;

public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile af) {
        load(imageView, af.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        ImageLoaderManager.getInstance().load(url, imageView);
    }
}
