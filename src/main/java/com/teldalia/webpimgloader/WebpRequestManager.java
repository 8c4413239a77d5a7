/*
 * Subclass of Glide's RequestManager that hands out WebpRequestBuilder and keeps its options as
 * WebpRequestOptions. Overriding as() makes asType build each request builder. The casts in
 * asBitmap, asDrawable and loadDrawable rely on the base methods creating their builders through
 * that overridden as().
 */
package com.teldalia.webpimgloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * webp RequestManager工具类
 *
 */
public final class WebpRequestManager extends RequestManager
{

    @Override
    public RequestBuilder as(Class aClass)
    {
        return asType(aClass);
    }

    @Override
    public RequestBuilder load(Object o)
    {
        return loadDrawable(o);
    }

    public WebpRequestManager(Glide glide, Lifecycle lifecycle,
                             RequestManagerTreeNode treeNode, Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    public <ResourceType> WebpRequestBuilder<ResourceType> asType(
            Class<ResourceType> resourceClass)
    {
        // glide and context are fields inherited from RequestManager, and passing this ties the
        // new builder to this manager.
        return new WebpRequestBuilder<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings("unchecked")
    public WebpRequestBuilder<Bitmap> asBitmap()
    {
        // The cast succeeds only when super.asBitmap() returns a WebpRequestBuilder; otherwise it
        // throws ClassCastException.
        return (WebpRequestBuilder<Bitmap>) super.asBitmap();
    }

    @SuppressWarnings("unchecked")
    public WebpRequestBuilder<Drawable> asDrawable()
    {
        return (WebpRequestBuilder<Drawable>) super.asDrawable();
    }

    @SuppressWarnings("unchecked")
    public WebpRequestBuilder<Drawable> loadDrawable(Object model)
    {
        return (WebpRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions)
    {
        // Options already of this class are stored as they are. Any other options are applied onto
        // a new WebpRequestOptions, so the casts in that class keep holding for the stored
        // options.
        if (requestOptions instanceof WebpRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new WebpRequestOptions().withOptions(requestOptions));
        }
    }
}
