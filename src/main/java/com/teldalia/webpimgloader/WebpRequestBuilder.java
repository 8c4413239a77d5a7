package com.teldalia.webpimgloader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * webp RequestBuilder工具类
 *
 */
public final class WebpRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
{

    /**
     * Overrides forward to typed methods that call super, the same pattern as WebpRequestOptions;
     * reversing the direction would recurse.
     */
    @Override
    public RequestBuilder b()
    {
        return copy();
    }

    @Override
    public RequestBuilder apply(RequestOptions requestOptions)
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

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Returns copy(), so CloneNotSupportedException is never thrown here.
        return copy();
    }

    WebpRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass)
    {
        super(glide, requestManager, transcodeClass);
    }

    public WebpRequestBuilder<TranscodeType> withSkipMemoryCache(boolean skipMemoryCache)
    {
        // Either branch leaves b holding a WebpRequestOptions with the flag set; otherwise the
        // existing options go through withOptions into a new instance first.
        if (a() instanceof WebpRequestOptions) {
            b = ((WebpRequestOptions) a()).withSkipMemoryCache(skipMemoryCache);
        } else {
            b = new WebpRequestOptions().withOptions(b).withSkipMemoryCache(skipMemoryCache);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public WebpRequestBuilder<TranscodeType> applyOptions(
RequestOptions requestOptions)
    {
        // Each cast here succeeds only when super returns a WebpRequestBuilder, such as this
        // object.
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
        return (WebpRequestBuilder<TranscodeType>) super.b();
    }
}
