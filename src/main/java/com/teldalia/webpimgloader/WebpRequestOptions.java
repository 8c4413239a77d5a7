/*
 * Subclass of Glide's RequestOptions whose setters return WebpRequestOptions, so chained calls
 * keep the subclass type. Each overridden base setter forwards to a with-prefixed method that
 * calls the super version and casts the result back. The with methods must call super, not the
 * overridden name, or the pair would call each other without end. clone goes through copy, so any
 * clone() call, including one made inside the base class, yields this class, which the casts
 * depend on.
 */
package com.teldalia.webpimgloader;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * webp RequestOptions工具类
 *
 */
public final class WebpRequestOptions extends RequestOptions
{
    @Override
    public RequestOptions clone()
    {
        return copy();
    }

    @Override
    public RequestOptions sizeMultiplier(float v)
    {
        return withSizeMultiplier(v);
    }

    @Override
    public RequestOptions placeholder(int i)
    {
        return withPlaceholderRes(i);
    }

    @Override
    public RequestOptions override(int i, int i1)
    {
        return withOverrideSize(i, i1);
    }

    @Override
    public RequestOptions frame(long l)
    {
        return withFrame(l);
    }

    @Override
    public RequestOptions priority(Priority priority)
    {
        return withPriority(priority);
    }

    @Override
    public RequestOptions apply(BaseRequestOptions options)
    {
        // Settings made on the given options are copied onto this one; WebpRequestManager uses
        // this path, through withOptions, to convert plain RequestOptions.
        return withOptions(options);
    }

    @Override
    public RequestOptions format(DecodeFormat decodeFormat)
    {
        return withDecodeFormat(decodeFormat);
    }

    @Override
    public RequestOptions set(Option option, Object o)
    {
        return withOption(option, o);
    }

    /**
     * The one-argument transform applies to Bitmap resources; the two-argument form further down
     * names the resource class the transformation is for.
     */
    @Override
    public RequestOptions transform(Transformation h)
    {
        return withTransformation(h);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy downsampleStrategy)
    {
        return withDownsample(downsampleStrategy);
    }

    @Override
    public RequestOptions transform(Class aClass, Transformation h)
    {
        return withTransformation(aClass, h);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean b)
    {
        return withSkipMemoryCache(b);
    }

    @Override
    public RequestOptions error(int i)
    {
        return withErrorRes(i);
    }

    @Override
    public RequestOptions signature(Key key)
    {
        return withSignature(key);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy)
    {
        return withDiskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Several Bitmap transformations, applied one after another through withMultiTransformation.
     */
    @Override
    public RequestOptions transforms(Transformation... h)
    {
        return withMultiTransformation(h);
    }

    /**
     * Sets the resource class to decode into, forwarded to withResourceClass.
     */
    @Override
    public RequestOptions decode(Class aClass)
    {
        return withResourceClass(aClass);
    }

    /**
     * With true, a request is served from cache only and does not fetch its source.
     */
    @Override
    public RequestOptions onlyRetrieveFromCache(boolean b)
    {
        return withOnlyRetrieveFromCache(b);
    }

    @Override
    public RequestOptions fallback(int i)
    {
        return withFallbackRes(i);
    }

    public WebpRequestOptions withSizeMultiplier(float sizeMultiplier)
    {
        // Scales the target size by a factor between 0 and 1; for example, 0.5 loads at half the
        // view's width and height.
        return (WebpRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public WebpRequestOptions withSkipMemoryCache(boolean skip)
    {
        return (WebpRequestOptions) super.skipMemoryCache(skip);
    }

    public WebpRequestOptions withDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy)
    {
        return (WebpRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    public WebpRequestOptions withPriority(Priority priority)
    {
        return (WebpRequestOptions) super.priority(priority);
    }

    public WebpRequestOptions withPlaceholderRes(int resourceId)
    {
        return (WebpRequestOptions) super.placeholder(resourceId);
    }

    public WebpRequestOptions withErrorRes(int resourceId)
    {
        return (WebpRequestOptions) super.error(resourceId);
    }

    public WebpRequestOptions withFallbackRes(int resourceId)
    {
        return (WebpRequestOptions) super.fallback(resourceId);
    }

    public WebpRequestOptions withOnlyRetrieveFromCache(boolean only)
    {
        return (WebpRequestOptions) super.onlyRetrieveFromCache(only);
    }

    public WebpRequestOptions withOverrideSize(int width, int height)
    {
        // Width and height are in pixels and replace the size Glide would otherwise take from the
        // target.
        return (WebpRequestOptions) super.override(width, height);
    }

    public WebpRequestOptions withSignature(Key signature)
    {
        // The signature key takes part in the cache key, so a new key makes Glide load anew
        // instead of reusing a cached result.
        return (WebpRequestOptions) super.signature(signature);
    }

    public WebpRequestOptions copy()
    {
        // Relies on super.clone() returning an object of this class; the cast fails otherwise.
        return (WebpRequestOptions) super.clone();
    }

    public <T> WebpRequestOptions withOption(Option<T> option, T value)
    {
        // Option is generic, so the value must match the option's type T.
        return (WebpRequestOptions) super.set(option, value);
    }

    public WebpRequestOptions withResourceClass(Class<?> resourceClass)
    {
        return (WebpRequestOptions) super.decode(resourceClass);
    }

    /**
     * 16，32位色彩设置
     */
    public WebpRequestOptions withDecodeFormat(DecodeFormat format)
    {
        return (WebpRequestOptions) super.format(format);
    }

    public WebpRequestOptions withFrame(long frameTimeMicros)
    {
        // The time, in microseconds, of the frame to take when the source is a video.
        return (WebpRequestOptions) super.frame(frameTimeMicros);
    }

    public WebpRequestOptions withDownsample(DownsampleStrategy strategy)
    {
        return (WebpRequestOptions) super.downsample(strategy);
    }

    /**
     * 居中裁剪
     */
    public WebpRequestOptions centerCrop()
    {
        return (WebpRequestOptions) super.centerCrop();
    }

    /**
     * 适应大小居中
     */
    public WebpRequestOptions fitCenter()
    {
        return (WebpRequestOptions) super.fitCenter();
    }

    public WebpRequestOptions centerInside()
    {
        return (WebpRequestOptions) super.centerInside();
    }

    public WebpRequestOptions circleCrop()
    {
        return (WebpRequestOptions) super.circleCrop();
    }

    public WebpRequestOptions withTransformation(Transformation<Bitmap> transformation)
    {
        return (WebpRequestOptions) super.transform(transformation);
    }

    public WebpRequestOptions withMultiTransformation(Transformation<Bitmap>... transformation)
    {
        return (WebpRequestOptions) super.transforms(transformation);
    }

    public <T> WebpRequestOptions withTransformation(Class<T> resourceClass,
                                                   Transformation<T> transformation)
    {
        return (WebpRequestOptions) super.transform(resourceClass, transformation);
    }

    public WebpRequestOptions withOptions(BaseRequestOptions<?> other)
    {
        // Copies the settings made on other onto this object and returns it, cast to this class.
        return (WebpRequestOptions) super.apply(other);
    }

    public WebpRequestOptions dontAnimate()
    {
        // dontAnimate and dontTransform call the base versions directly; the covariant return type
        // keeps chains typed as WebpRequestOptions.
        return (WebpRequestOptions) super.dontAnimate();
    }

    public WebpRequestOptions dontTransform()
    {
        return (WebpRequestOptions) super.dontTransform();
    }
}
