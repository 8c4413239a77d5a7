/*
 * Starts Glide from an ImageLoaderConfig and loads images into ImageViews with a WebP retry. init
 * must run first, because load, resume and pause read the context and config it stores. A failed
 * first load is retried with ".webp" appended, unless the address already ends in "webp". If that
 * retry also fails, loadDirect loads the original address with only the default options.
 */
package com.teldalia.webpimgloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class GlideImageLoader implements ImageLoader {

    private ImageLoaderConfig config;
    private Context context;

    @Override
    public void init(ImageLoaderConfig config) {
        this.context = config.getContext();
        this.config = config;

//构建初始化配置
GlideBuilder builder = new GlideBuilder();
//缓存大小，由MB换算为字节
int cacheSize = config.getMemoryCacheMb() * 1024 * 1024;

        // The same byte count sizes the memory cache, the disk cache and the bitmap pool below.
        // For example, 50 MB gives 50 * 1024 * 1024 = 52,428,800 bytes, and the int product stays
        // positive only for values below 2048. cacheType 0 sets an in-memory LRU cache and an
        // internal-storage disk cache, 1 sets only an external-storage disk cache, and any other
        // value takes the default branch.
        switch (config.getCacheType()) {
//            内部存储
case 0:
                builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(cacheSize))
                        .setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, cacheSize));
                break;

//            外部存储
case 1:
                builder.setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory(context, cacheSize));
                break;

//            内部存储+外部存储
default:
builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(cacheSize))
                    .setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, cacheSize))
                    .setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory(context, cacheSize));
                break;
        }

        LruBitmapPool calculator = new LruBitmapPool(cacheSize);
        builder.setBitmapPool(calculator);
        // Glide.init installs Glide with this builder, so it comes before the Glide.get and
        // Glide.with calls that follow and that rely on these caches.
        Glide.init(context, builder);
        GlideUtils.getGlide(context)
                .setMemoryCategory(config.getMemoryCategory());

//        全局请求配置
RequestOptions options = new RequestOptions();
options.diskCacheStrategy(config.getDiskCacheStrategy());
options.placeholder(config.getPlaceholderRes());
options.error(config.getErrorRes());
//        URL为空时展示的图
options.fallback(config.getFallbackRes());
GlideUtils.getRequestManager(context).applyDefaultRequestOptions(options);
    }

    @Override
    public void resume(){
Glide.with(context).resumeRequests();
    }

    @Override
    public void pause(){
Glide.with(context).pauseRequests();
    }

    @Override
    public void load(ImageView imageView, Object url) {
// A null model is not sent to Glide as a request; the configured placeholder resource is loaded in
// its place.
if (url == null) {
            loadDirect(config.getPlaceholderRes(), imageView);
} else {
            // An Integer is handed to loadDirect as a resource id, so it never enters the WebP
            // retry path.
            if (url instanceof java.lang.Integer) {
                loadDirect(url, imageView);
                return;
}
GlideUtils.getRequestManager(context)
.loadDrawable(url)
.withSkipMemoryCache(true)
.withListener(new RequestListener<Drawable>() {
@Override
public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
boolean isFirstResource) {
// Glide forbids starting a load inside its callback: the retry is posted to the view.
final String failedUrl = model.toString();
imageView.post(new Runnable() {
@Override
public void run() {
loadWithWebpFallback(imageView, failedUrl);
}
});
// Returning true tells Glide the failure is handled, so it does not put the error drawable on the
// view while the retry is pending.
return true;
}

@Override
public boolean onResourceReady(Drawable resource, Object model,
Target<Drawable> target, DataSource dataSource,
boolean isFirstResource) {
return false;
}
}).into(imageView);
}
}

private void loadWithWebpFallback(ImageView imageView, final String url) {
String format = url.substring(url.lastIndexOf(".") + 1, url.length());
        if ("webp".equals(format)) {
            loadDirect(url, imageView);
} else {
            String webpUrl = url.concat(".webp");
            GlideUtils.getRequestManager(context)
.loadDrawable(webpUrl)
.withSkipMemoryCache(true)
.withListener(new RequestListener<Drawable>() {
@Override
public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
boolean isFirstResource) {
imageView.post(new Runnable() {
@Override
public void run() {
// The WebP variant failed, so the original address is loaded without a listener and ends the
// chain.
loadDirect(url, imageView);
}
});
return true;
}

@Override
public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
DataSource dataSource, boolean isFirstResource) {
return false;
}
}).into(imageView);
}
}

    private void loadDirect(Object url, ImageView view)
    {
        GlideUtils.getRequestManager(context)
                .loadDrawable(url)
                .into(view);
    }
}
