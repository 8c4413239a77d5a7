/*
 * Gives static access to the Glide singleton and to the request manager for a context, typed as
 * WebpRequestManager.
 */
package com.teldalia.webpimgloader;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide加载webp工具类
 *
 */
public final class GlideUtils {

    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }

    public static WebpRequestManager getRequestManager(Context context) {
        return (WebpRequestManager) Glide.with(context);
    }
}
