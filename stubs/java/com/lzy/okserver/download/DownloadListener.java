// Stand-in for OkServer's com.lzy.okserver.download.DownloadListener (com.lzy.net:okserver, not served):
// told on the main thread how a download task goes.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);
}
