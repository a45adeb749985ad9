package com.edu.framework.download.task.image;

import c.h.b.c.a_2;
import c.h.b.c.b_2;

import com.edu.framework.download.UrlResolver;
import com.edu.framework.net.cache.AudioCache;
import com.edu.framework.util.FileNames;
import com.edu.framework.util.LogUtils;

import java.io.File;

public class CacheDownloader {

    /**
     * Always starts a new task, even if the cache file exists. The file goes to the audio cache
     * dir.
     */
    public static b_2 download(String url, a_2 downloadListener) {
        url = UrlResolver.resolveUrl(url);
        LogUtils.logDebug("开始下载文件：" + url);
        b_2 task = c.h.b.a_2.g(url, c.h.a.a_2.a(url));
        task.d(AudioCache.getAudioCacheDir());
        task.c(FileNames.getFileName(url));
        if (downloadListener != null) {
            task.m(downloadListener);
        }
        task.q();
        task.p();
        return task;
    }

    /**
     * Same path that download() writes to, so callers can check for a finished file first.
     */
    public static File cacheFile(String url) {
        url = UrlResolver.resolveUrl(url);
        return new File(AudioCache.getAudioCacheDir() + File.separator + FileNames.getFileName(url));
    }

    /**
     * On a cache hit, the listener gets the file with a null Progress and this returns null.
     * Callers must handle both nulls.
     */
    public static b_2 downloadIfAbsent(String url, a_2 downloadListener){
        url = UrlResolver.resolveUrl(url);
        File cacheFile = new File(AudioCache.getAudioCacheDir() + File.separator + FileNames.getFileName(url));
        if (cacheFile.exists()) {
            LogUtils.logDebug("缓存文件存在：" + url);
            if (downloadListener != null) {
                downloadListener.d(cacheFile, null);
            }
            return null;
        }

        return download(url, downloadListener);
    }
}
