// Stand-in for OkServer's com.lzy.okserver.OkDownload (com.lzy.net:okserver, not served): the download tasks by
// tag, run one after another on a small pool.
package com.lzy.okserver;

import com.lzy.okgo.request.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkDownload {
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private static final class Holder {
        static final OkDownload INSTANCE = new OkDownload();
    }

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return Holder.INSTANCE;
    }

    /** The task of this tag, made for the request when there is none. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        OkDownload okDownload = getInstance();
        synchronized (okDownload.taskMap) {
            DownloadTask task = okDownload.taskMap.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                okDownload.taskMap.put(tag, task);
            }
            return task;
        }
    }

    public DownloadTask getTask(String tag) {
        synchronized (taskMap) {
            return taskMap.get(tag);
        }
    }

    public DownloadTask removeTask(String tag) {
        synchronized (taskMap) {
            return taskMap.remove(tag);
        }
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
