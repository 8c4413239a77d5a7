/*
 * Holds the settings that GlideImageLoader.init reads, filled in through the nested Builder. The
 * config exposes only getters, so its values stay as built. Fields the builder never sets keep
 * Java defaults: 0 for the ints and null for the others.
 */
package com.teldalia.webpimgloader;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 参数设定，通过 Builder 设定参数个数问题
 *
 */
public class ImageLoaderConfig {

    private Context context;

    private int fallbackRes;
    private int placeholderRes;
    private DiskCacheStrategy diskCacheStrategy;
    private int errorRes;
    /**
     * Megabytes, converted to bytes in GlideImageLoader.init and used alike for the memory cache,
     * the disk cache and the bitmap pool.
     */
    private int memoryCacheMb;
    private MemoryCategory memoryCategory;
    /**
     * Read by GlideImageLoader.init: 0 gives memory plus internal-disk caching, 1 external-disk
     * caching only, and any other value the default branch, so the unset default of 0 means the
     * first case.
     */
    private int cacheType;

    private int extraOptionA, extraOptionB;

    /**
     * Copies each builder field at this moment, so later builder changes do not reach this config,
     * and calling build twice gives two independent configs.
     */
    public ImageLoaderConfig(Builder builder) {
        this.context = builder.context;
        this.fallbackRes = builder.fallbackRes;
        this.placeholderRes = builder.placeholderRes;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.errorRes = builder.errorRes;
        this.memoryCacheMb = builder.memoryCacheMb;
        this.memoryCategory = builder.memoryCategory;
        this.cacheType = builder.cacheType;
        this.extraOptionA = builder.extraOptionA;
        this.extraOptionB = builder.extraOptionB;
    }

    public Context getContext() {
        return context;
    }

    public int getCacheType() {
        return cacheType;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public int getFallbackRes() {
        return fallbackRes;
    }

    public int getMemoryCacheMb() {
        return memoryCacheMb;
    }

    public MemoryCategory getMemoryCategory() {
        return memoryCategory;
    }

    //内部类
    public static class Builder {
        /**
         * Mirrors the config's fields; each setter stores one value and returns this builder so
         * calls can be chained before build.
         */
        private int fallbackRes;
        private int placeholderRes;
        private DiskCacheStrategy diskCacheStrategy;
        private int errorRes;
        private int memoryCacheMb;
        private MemoryCategory memoryCategory;
        private int cacheType;

        private int extraOptionA, extraOptionB;
        private Context context;

        /**
         * The context is the only value taken up front; init later uses it for the disk cache
         * factories and to find the request manager.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFallbackRes(int fallbackRes) {
            this.fallbackRes = fallbackRes;
            return this;
        }

        public Builder setPlaceholderRes(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public Builder setErrorRes(int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public Builder setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        public Builder setMemoryCacheMb(int memoryCacheMb) {
            this.memoryCacheMb = memoryCacheMb;
            return this;
        }

        public Builder setMemoryCategory(MemoryCategory memoryCategory) {
            this.memoryCategory = memoryCategory;
            return this;
        }

        public Builder setCacheType(int cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
