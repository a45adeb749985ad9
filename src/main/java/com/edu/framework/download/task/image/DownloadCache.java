package com.edu.framework.download.task.image;

import android.text.TextUtils;

import c.h.b.c.a_2;
import c.h.b.c.b_2;

import com.edu.framework.download.UrlResolver;
import com.edu.framework.net.cache.FileCache;
import com.edu.framework.util.FileNames;
import com.edu.framework.util.LogUtils;

import java.io.File;

public class DownloadCache {

    /**
     * The name comes from url as given, not resolved, and carries no suffix.
     */
    public static void deleteCache(String url) {
        File cacheFile = getCacheFile(FileNames.getFileName(url));
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
    }

    public static File getCacheFile(String fileName) {
        return new File(FileCache.getFileCacheDir() + File.separator + fileName);
    }

    public static b_2 download(String url, a_2 downloadListener){
        return downloadWithSuffix(url,null,downloadListener);
    }

    /**
     * The suffix is appended to the derived name: "abc" plus ".zip" gives "abc.zip". A null or
     * empty suffix adds nothing. On a cache hit, the listener gets the file with a null Progress
     * and null is returned.
     */
    public static b_2 downloadWithSuffix(String baseUrl, String suffix, a_2 downloadListener) {
        String url = UrlResolver.resolveUrl(baseUrl);
        String fileName = FileNames.getFileName(url);
        if (!TextUtils.isEmpty(suffix)){
            fileName = fileName + suffix;
        }

        File cacheFile = getCacheFile(fileName);
        if (cacheFile.exists()) {
            LogUtils.logDebug("缓存文件存在：" + url);
            if (downloadListener != null) {
                downloadListener.d(cacheFile, null);
            }
            return null;
        }

        return startDownload(url, fileName, downloadListener);
    }

    private static b_2 startDownload(String url, String fileName, a_2 downloadListener) {
        url = UrlResolver.resolveUrl(url);
        LogUtils.logDebug("开始下载文件：" + url);
        b_2 task = c.h.b.a_2.g(url, c.h.a.a_2.a(url));
        task.d(FileCache.getFileCacheDir());
        task.c(fileName);
        if (downloadListener != null) {
            task.m(downloadListener);
        }
        task.q();
        task.p();
        return task;
    }

    /**
     * Uses the resolved url, the same value startDownload() creates tasks with. Does nothing when
     * no task is found.
     */
    public static void removeTask(String url) {
        url = UrlResolver.resolveUrl(url);
        b_2 task = c.h.b.a_2.b().c(url);
        if (task == null){
            return;
        }
        task.s(url);
        task.o();
    }

}
