package com.teldalia.webpimgloader;

import android.widget.ImageView;

/**
 * init must be called before resume, pause or load; the Glide loader reads its config in each of
 * them.
 */
public interface ImageLoader {
    /**
     * 初始化配置
     */
    void init(ImageLoaderConfig config);

    /**
     * 图片加载的恢复和暂停
     */
    void resume();
    void pause();

    /**
     * 加载图片
     */
    void load(ImageView imageView, Object url);

    /**
     * The shared manager, which hands loads to the loader it was set up with.
     */
    static ImageLoaderManager getInstance() {
        return ImageLoaderManager.getInstance();
    }
}
