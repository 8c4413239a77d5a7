/*
 * Subclass of Glide's RequestBuilder whose chaining methods return WebpRequestBuilder instead of
 * the base type, so GlideImageLoader can chain withSkipMemoryCache and withListener. Each
 * overridden base method forwards to a typed method that calls the super version and casts the
 * result back. The typed methods must call super rather than the overridden name, or the pair
 * would call each other without end.
 */
package com.teldalia.webpimgloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * webp RequestBuilder工具类
 *
 */
public final class WebpRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
{

    @Override
    public RequestBuilder clone()
    {
        // Routes through copy, so a clone also comes back as a WebpRequestBuilder.
        return copy();
    }

    @Override
    public RequestBuilder apply(BaseRequestOptions requestOptions)
    {
        return applyOptions(requestOptions);
    }

    @Override
    public RequestBuilder transition(TransitionOptions transitionOptions)
    {
        return withTransition(transitionOptions);
    }

    @Override
    public RequestBuilder listener(RequestListener requestListener)
    {
        return withListener(requestListener);
    }

    @Override
    public RequestBuilder load(Object o)
    {
        return loadImage(o);
    }

    /**
     * Package-private: WebpRequestManager.asType creates instances, passing the transcode class,
     * such as Drawable.
     */
    WebpRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass, Context context)
    {
        super(glide, requestManager, transcodeClass, context);
    }

    public WebpRequestBuilder<TranscodeType> withSkipMemoryCache(boolean skipMemoryCache)
    {
        // The builder holds its own options, so the flag is set on it directly.
        return (WebpRequestBuilder<TranscodeType>) skipMemoryCache(skipMemoryCache);
    }

    @SuppressWarnings("unchecked")
    public WebpRequestBuilder<TranscodeType> applyOptions(
BaseRequestOptions<?> requestOptions)
    {
        return (WebpRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @SuppressWarnings("unchecked")
    public WebpRequestBuilder<TranscodeType> withTransition(
            TransitionOptions<?, ? super TranscodeType> transitionOptions)
    {
        return (WebpRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @SuppressWarnings("unchecked")
    public WebpRequestBuilder<TranscodeType> withListener(
RequestListener<TranscodeType> requestListener)
    {
        return (WebpRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @SuppressWarnings("unchecked")
    public WebpRequestBuilder<TranscodeType> loadImage(
Object model)
    {
        return (WebpRequestBuilder<TranscodeType>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    public WebpRequestBuilder<TranscodeType> copy()
    {
        // The cast relies on super.clone() keeping the runtime class, as Object.clone does.
        return (WebpRequestBuilder<TranscodeType>) super.clone();
    }
}
