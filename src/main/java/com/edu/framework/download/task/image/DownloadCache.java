/*
 * Caches downloads in the FileCache directory, under a name taken from the resolved URL plus an
 * optional suffix. If a finished or untracked file is already there, downloadWithSuffix calls
 * onFinish directly and returns null. Otherwise it starts an OkDownload task keyed by the resolved
 * URL, and removeTask later looks up and drops that same task.
 */
package com.edu.framework.download.task.image;

import android.text.TextUtils;

import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.OkDownload;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import com.edu.framework.download.UrlResolver;
import com.edu.framework.net.cache.FileCache;
import com.edu.framework.util.FileNames;
import com.edu.framework.util.LogUtils;

import java.io.File;

public class DownloadCache {

    /**
     * No suffix is added, so files saved with a suffix are not found here.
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

    public static DownloadTask download(String url, DownloadListener downloadListener){
        return downloadWithSuffix(url,null,downloadListener);
    }

    public static DownloadTask downloadWithSuffix(String baseUrl, String suffix, DownloadListener downloadListener) {
        String url = UrlResolver.resolveUrl(baseUrl);
        String fileName = FileNames.getFileName(url);
        // A null or empty suffix keeps the bare name. A name x with suffix .zip becomes x.zip.
        if (!TextUtils.isEmpty(suffix)){
            fileName = fileName + suffix;
        }

        File cacheFile = getCacheFile(fileName);
        // Tasks are keyed by URL, not by file name, so two suffixes on one URL share one task.
        DownloadTask task = OkDownload.getInstance().getTask(url);
        Progress progress = task == null ? null : task.progress;
        if (cacheFile.exists() && (progress == null || progress.status == Progress.FINISH)) {
            LogUtils.logDebug("缓存文件存在：" + url);
            if (downloadListener != null) {
                downloadListener.onFinish(cacheFile, null);
            }
            return null;
        }

        return startDownload(url, fileName, downloadListener);
    }

    private static DownloadTask startDownload(String url, String fileName, DownloadListener downloadListener) {
        // The caller has already resolved the url. Resolving it again returns it unchanged when it
        // contains ://.
        url = UrlResolver.resolveUrl(url);
        LogUtils.logDebug("开始下载文件：" + url);
        DownloadTask task = OkDownload.request(url, OkGo.<File>get(url));
        task.folder(FileCache.getFileCacheDir());
        task.fileName(fileName);
        if (downloadListener != null) {
            task.register(downloadListener);
        }
        task.save();
        task.start();
        return task;
    }

    public static void removeTask(String url) {
        url = UrlResolver.resolveUrl(url);
        DownloadTask task = OkDownload.getInstance().getTask(url);
        if (task == null){
            return;
        }
        // Drops the listener registered under this tag, such as a DownloadProgressListener built
        // with the same URL, and then removes the task.
        task.unRegister(url);
        task.remove();
    }

}
