// Stand-in for OkServer's com.lzy.okserver.download.DownloadTask (com.lzy.net:okserver, not served): downloads
// one url into folder/fileName on OkGo's OkHttp client, telling its listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A task waits on OkDownload's pool after start and streams the body to folder/fileName from its
 * first byte. It posts each change of state to every registered listener on the main thread.
 * Unlike OkServer's task, it sends no Range header and writes no database row, so a run that fails
 * or is removed starts again from zero. There is no pause.
 */
public class DownloadTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long MIN_PROGRESS_INTERVAL_MS = 300;

    public final Progress progress;
    private final Request<File, ? extends Request> request;
    private final Map<Object, DownloadListener> listeners = new ConcurrentHashMap<>();
    private volatile Call call;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /** Progress is kept in memory only: there is no task database to write. */
    public DownloadTask save() {
        return this;
    }

    public void start() {
        synchronized (progress) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                return;
            }
            if (progress.status == Progress.FINISH && progress.filePath != null
                    && new File(progress.filePath).exists()) {
                final File file = new File(progress.filePath);
                post(l -> l.onFinish(file, progress));
                return;
            }
            progress.status = Progress.WAITING;
            progress.exception = null;
        }
        OkDownload.getInstance().getExecutor().execute(this);
    }

    /** Stops the download, forgets the task and tells the listeners; the file stays. */
    public void remove() {
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        synchronized (progress) {
            progress.status = Progress.NONE;
        }
        OkDownload.getInstance().removeTask(progress.tag);
        post(l -> l.onRemove(progress));
    }

    @Override
    public void run() {
        post(l -> l.onStart(progress));
        if (progress.folder == null) {
            fail(new IllegalStateException("no folder set for " + progress.url));
            return;
        }
        File folder = new File(progress.folder);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            fail(new IOException("cannot make folder " + folder));
            return;
        }
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + progress.url);
                }
                if (progress.fileName == null || progress.fileName.isEmpty()) {
                    String path = response.request().url().encodedPath();
                    progress.fileName = path.substring(path.lastIndexOf('/') + 1);
                }
                File file = new File(folder, progress.fileName);
                progress.filePath = file.getAbsolutePath();
                progress.totalSize = body.contentLength();
                progress.currentSize = 0;
                progress.status = Progress.LOADING;
                copy(body.byteStream(), file);
                progress.status = Progress.FINISH;
                progress.fraction = 1f;
                post(l -> l.onFinish(file, progress));
            }
        } catch (IOException | RuntimeException e) {
            if (progress.status != Progress.NONE) { // not removed meanwhile
                fail(e);
            }
        } finally {
            call = null;
        }
    }

    private void copy(InputStream in, File file) throws IOException {
        long lastPost = 0;
        long lastSize = 0;
        byte[] buffer = new byte[8192];
        // FileOutputStream truncates any earlier partial file here, unlike OkServer, which appends
        // from the size it already holds.
        try (OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                long now = System.currentTimeMillis();
                if (now - lastPost >= MIN_PROGRESS_INTERVAL_MS) {
                    progress.speed = lastPost == 0 ? 0 : (progress.currentSize - lastSize) * 1000 / (now - lastPost);
                    progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0;
                    lastPost = now;
                    lastSize = progress.currentSize;
                    post(l -> l.onProgress(progress));
                }
            }
        }
    }

    private void fail(Throwable e) {
        progress.status = Progress.ERROR;
        progress.exception = e;
        post(l -> l.onError(progress));
    }

    private interface Event {
        void tell(DownloadListener listener);
    }

    private void post(Event event) {
        MAIN.post(() -> {
            for (DownloadListener listener : listeners.values()) {
                event.tell(listener);
            }
        });
    }
}
