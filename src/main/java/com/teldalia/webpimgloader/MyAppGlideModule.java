package com.teldalia.webpimgloader;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide calls applyOptions on this module before it builds its instance.
 */
public class MyAppGlideModule extends AppGlideModule {

   @Override
   public void applyOptions(Context context, GlideBuilder builder) {
       //设置32位色彩
builder.a(DecodeFormat.PREFER_ARGB_8888);
   }

   @Override
   public boolean c() {
return false;
   }
}
