/*
 * Lazily builds one shared HttpProxyCacheServer that caches streamed video in the internal
 * .v-cache directory with a 1 GB cap and hashed file names. getProxy creates it on the first call,
 * using that call's context, and returns the same instance afterwards.
 */
package com.edu.framework.net.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.ProxyCacheUtils;
import com.edu.framework.app.AppContext;

import java.io.File;

/**
 * 视频缓存代理
 */
public class VideoProxyCache {

    private static HttpProxyCacheServer proxy;

    private static File getVideoCacheDir() {
        // Always the internal cache directory, unlike AudioCache and FileCache, so CacheClearer's
        // delete of getCacheDir() also removes these videos.
        return new File(AppContext.getContext().getCacheDir() + File.separator + ".v-cache");
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        return proxy == null ? (proxy = createProxy(context)) : proxy;
    }

    private static HttpProxyCacheServer createProxy(Context context) {
        // The cap 1024 * 1024 * 1024 = 1,073,741,824 bytes still fits in an int.
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(context);
        // 缓存文件大小
        builder.maxCacheSize(1024 * 1024 * 1024);
        // 缓存文件名生成
        builder.fileNameGenerator(new FileNameGenerator());
        // 缓存目录
        builder.cacheDirectory(getVideoCacheDir());
        return builder.build();
    }

    /**
     * 根据视频路径生成唯一标识
     */
    static class FileNameGenerator implements com.danikula.videocache.file.FileNameGenerator {
        @Override
        public String generate(String url) {
            // Names each file by the MD5 of the full url with a leading dot, so the same url maps
            // to the same cached file while any change in the url, such as its query string, gives
            // a new file.
            return "." + ProxyCacheUtils.computeMD5(url);
        }
    }

}
