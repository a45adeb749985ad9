/*
 * Uses the same cache-or-download flow as DownloadCache and the same FileCache directory, with
 * downloadZip appending .zip to the file name. If a finished or untracked file is already on disk,
 * onFinish is called with a null Progress and null is returned. Otherwise a new OkDownload task,
 * tagged by the resolved URL, writes to the suffixed name.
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

public class ZipCache {

    private static DownloadTask startDownload(String url, String fileName, DownloadListener downloadListener) {
        url = UrlResolver.resolveUrl(url);
        LogUtils.logDebug("开始下载文件：" + url);
        DownloadTask task = OkDownload.request(url, OkGo.<File>get(url));
        task.folder(FileCache.getFileCacheDir());
        task.fileName(fileName);
        if (downloadListener != null) {
            task.register(downloadListener);
        }
        // save records the task with OkDownload before start runs it.
        task.save();
        task.start();
        return task;
    }

    /**
     * Gives the same path as DownloadCache.getCacheFile for the same name, since both use the
     * FileCache directory.
     */
    public static File getCacheFile(String fileName) {
        return new File(FileCache.getFileCacheDir() + File.separator + fileName);
    }

    public static DownloadTask downloadZip(String url, DownloadListener downloadListener) {
        return downloadWithSuffix(url, ".zip", downloadListener);
    }

    public static DownloadTask downloadWithSuffix(String baseUrl, String suffix, DownloadListener downloadListener) {
        String url = UrlResolver.resolveUrl(baseUrl);
        String fileName = FileNames.getFileName(url);
        if (!TextUtils.isEmpty(suffix)){
            fileName = fileName + suffix;
        }

        File cacheFile = getCacheFile(fileName);
        DownloadTask task = OkDownload.getInstance().getTask(url);
        // If the task is in any state other than FINISH, the file may be partial, so it is fetched
        // again.
        if (cacheFile.exists() && (task == null || task.progress.status == Progress.FINISH)) {
            LogUtils.logDebug("缓存文件存在：" + url);
            if (downloadListener != null) {
                downloadListener.onFinish(cacheFile, null);
            }
            return null;
        }

        return startDownload(url, fileName, downloadListener);
    }
}
