/*
 * Holds one process-wide ImageLoaderManager that forwards init, load, resume and pause to the
 * ImageLoader set last. setLoader must run before the other calls, since each of them dereferences
 * the loader field.
 */
package com.teldalia.webpimgloader;

import android.widget.ImageView;

public class ImageLoaderManager {

    private ImageLoader loader;

    private ImageLoaderManager() {

    }

    private static volatile ImageLoaderManager instance;

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the second null check inside the lock stops two threads from each creating one.
     */
    public static ImageLoaderManager getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager();
                }
            }
        }
        return instance;
    }

    /**
     * 指定不同的图片加载器
     *
     * @param loader 加载器
     */
    public ImageLoaderManager setLoader(ImageLoader loader) {
        this.loader = loader;
        return this;
    }

    public ImageLoaderManager init(ImageLoaderConfig config) {
        loader.init(config);
        return this;
    }

    /**
     * Swaps the argument order for ImageLoader.load, which takes the view first, and returns this
     * for chaining.
     */
    public ImageLoaderManager load(Object url, ImageView postView) {
        loader.load(postView, url);
        return this;
    }

    // Other names callers load under; each is load(url, postView).
    public ImageLoaderManager display(Object url, ImageView postView) {
        return load(url, postView);
    }

    public ImageLoaderManager displayImage(Object url, ImageView postView) {
        return load(url, postView);
    }

    public ImageLoaderManager loadFile(Object url, ImageView postView) {
        return load(url, postView);
    }

    public ImageLoaderManager loadImage(Object url, ImageView postView) {
        return load(url, postView);
    }

    public ImageLoaderManager loadUrl(Object url, ImageView postView) {
        return load(url, postView);
    }

    public void resume() {
        this.loader.resume();
    }

    public void pause() {
        this.loader.pause();
    }
}
