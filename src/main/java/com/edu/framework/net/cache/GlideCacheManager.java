/*
 * Configures Glide as an AppGlideModule: a 30 MB in-memory LRU cache and a 500 MB disk cache named
 * .glide-cache, external-preferred when external storage is mounted and internal otherwise. Two
 * static helpers build paths for separate .glide-bill-cache and .glide-select-cache directories
 * using the same mounted check; applyOptions does not use them. Manifest parsing is off, so Glide
 * modules declared in the manifest are ignored.
 */
package com.edu.framework.net.cache;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.edu.framework.app.AppContext;
import com.edu.framework.util.StorageUtil;

import java.io.File;

/**
 * glide自定义缓存目录
 */
public final class GlideCacheManager extends AppGlideModule {

    /**
     * Returns a path string only; callers must create the directory before writing to it.
     */
    public static String getBillCacheDir() {
        if (StorageUtil.isExternalStorageMounted()) {
            return AppContext.getContext().getExternalCacheDir() + File.separator + ".glide-bill-cache";
        }
        return AppContext.getContext().getCacheDir() + File.separator + ".glide-bill-cache";
    }

    public static String getSelectCacheDir() {
        if (StorageUtil.isExternalStorageMounted()) {
            return AppContext.getContext().getExternalCacheDir() + File.separator + ".glide-select-cache";
        }
        return AppContext.getContext().getCacheDir() + File.separator + ".glide-select-cache";
    }

    /**
     * Sizes are in bytes: 30 * 1024 * 1024 = 31,457,280 and 500 * 1024 * 1024 = 524,288,000, both
     * within int range.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Apply options to the builder here.
        // 设置内存缓存，设置缓存大小为30M
        builder.setMemoryCache(new LruResourceCache(30 * 1024 * 1024));
        // 设置外部存储的磁盘缓存，设置缓存为500M
        if (StorageUtil.isExternalStorageMounted()) {
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, ".glide-cache", 500 * 1024 * 1024));
        } else {
            // 设置内部存储的磁盘缓存，设置缓存为500M
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, ".glide-cache", 500 * 1024 * 1024));
        }
    }

    /**
     * 不解析manifest下的配置项
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // False skips scanning manifest metadata for GlideModule entries, so only this annotated
        // module configures Glide.
        return false;
    }
}
