package com.edu.framework.net.cache;

import android.content.Context;

import com.danikula.videocache.m;
import com.edu.framework.app.AppContext;

import java.io.File;

/**
 * 视频缓存代理
 */
public class VideoProxyCache {

    private static com.danikula.videocache.f proxy;

    private static File getVideoCacheDir() {
        // Always the internal cache, unlike the other cache dirs, which move to external storage
        // when it is mounted.
        return new File(AppContext.getContext().getCacheDir() + File.separator + ".v-cache");
    }

    public static com.danikula.videocache.f getProxy(Context context) {
        // Created on the first call and reused afterwards; context arguments on later calls are
        // ignored.
        return proxy == null ? (proxy = createProxy(context)) : proxy;
    }

    private static com.danikula.videocache.f createProxy(Context context) {
        // The size limit set below is 1024 * 1024 * 1024 = 1,073,741,824 bytes, still within int
        // range.
        com.danikula.videocache.f.b_2 builder = new com.danikula.videocache.f.b_2(context);
        // 缓存文件大小
        builder.e(1024 * 1024 * 1024);
        // 缓存文件名生成
        builder.d(new FileNameGenerator());
        // 缓存目录
        builder.c(getVideoCacheDir());
        return builder.a();
    }

    /**
     * 根据视频路径生成唯一标识
     */
    static class FileNameGenerator implements com.danikula.videocache.q.c_2 {
        @Override
        public String a(String url) {
            return "." + m.d(url);
        }
    }

}
