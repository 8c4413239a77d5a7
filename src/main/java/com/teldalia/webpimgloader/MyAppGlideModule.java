/*
 * Glide module for the app: it makes ARGB_8888 the preferred decode format of default requests and
 * turns off Glide's scanning of the manifest for older modules.
 */
package com.teldalia.webpimgloader;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class MyAppGlideModule extends AppGlideModule {

   @Override
   public void applyOptions(Context context, GlideBuilder builder) {
       //设置32位色彩
builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
   }

   @Override
   public boolean isManifestParsingEnabled() {
return false;
   }
}
