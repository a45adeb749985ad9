/*
 * Downloads files into the audio cache directory through OkDownload. Each file is named by
 * FileNames from the resolved URL, and that URL also serves as the task tag. downloadIfAbsent
 * reuses an existing file and otherwise falls back to download. cacheFile gives the path either
 * method would write to.
 */
package com.edu.framework.download.task.image;

import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.OkDownload;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import com.edu.framework.download.UrlResolver;
import com.edu.framework.net.cache.AudioCache;
import com.edu.framework.util.FileNames;
import com.edu.framework.util.LogUtils;

import java.io.File;

public class CacheDownloader {

    public static DownloadTask download(String url, DownloadListener downloadListener) {
        url = UrlResolver.resolveUrl(url);
        LogUtils.logDebug("开始下载文件：" + url);
        DownloadTask task = OkDownload.request(url, OkGo.<File>get(url));
        task.folder(AudioCache.getAudioCacheDir());
        task.fileName(FileNames.getFileName(url));
        if (downloadListener != null) {
            task.register(downloadListener);
        }
        task.save();
        task.start();
        return task;
    }

    /**
     * Only builds the path; it does not check that the file exists or is complete.
     */
    public static File cacheFile(String url) {
        url = UrlResolver.resolveUrl(url);
        return new File(AudioCache.getAudioCacheDir() + File.separator + FileNames.getFileName(url));
    }

    public static DownloadTask downloadIfAbsent(String url, DownloadListener downloadListener){
        url = UrlResolver.resolveUrl(url);
        File cacheFile = new File(AudioCache.getAudioCacheDir() + File.separator + FileNames.getFileName(url));
        DownloadTask task = OkDownload.getInstance().getTask(url);
        // A file counts as cached only when there is no known task or the task has finished. If a
        // task is in any other state the file may be partial, so it is downloaded again.
        if (cacheFile.exists() && (task == null || task.progress.status == Progress.FINISH)) {
            LogUtils.logDebug("缓存文件存在：" + url);
            if (downloadListener != null) {
                // Progress is null on this path, and onFinish runs synchronously before null is
                // returned.
                downloadListener.onFinish(cacheFile, null);
            }
            return null;
        }

        return download(url, downloadListener);
    }
}
