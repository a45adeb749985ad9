// Stand-in for AndroidVideoCache's com.danikula.videocache.HttpProxyCacheServer (com.danikula:videocache, not
// served; the real one is a local HTTP proxy): a video that is cached whole plays from its file; any other plays
// from its url while a background copy fills the cache, which is kept under its size limit, oldest first.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpProxyCacheServer {
    private static final String TEMP_POSTFIX = ".download";

    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final long maxCacheSize;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<>());

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        fileNameGenerator = builder.fileNameGenerator;
        maxCacheSize = builder.maxCacheSize;
    }

    public String getProxyUrl(String url) {
        File file = new File(cacheRoot, fileNameGenerator.generate(url));
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        // The library returns a local proxy url that streams the video while caching it. Here an
        // uncached video plays straight from its own url, and the cached file is used only by a
        // later call after the whole download has finished.
        if (url.startsWith("http") && loading.add(url)) {
            executor.execute(() -> {
                try {
                    cache(url, file);
                } catch (IOException e) {
                    new File(file.getPath() + TEMP_POSTFIX).delete();
                } finally {
                    loading.remove(url);
                }
            });
        }
        return url;
    }

    private void cache(String url, File file) throws IOException {
        if (!cacheRoot.isDirectory() && !cacheRoot.mkdirs()) {
            throw new IOException("cannot make " + cacheRoot);
        }
        File temp = new File(file.getPath() + TEMP_POSTFIX);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        if (!temp.renameTo(file)) {
            throw new IOException("cannot rename " + temp);
        }
        trim();
    }

    /** Deletes the least recently used files while the cache is over its limit. */
    private void trim() {
        File[] files = cacheRoot.listFiles(f -> f.isFile() && !f.getName().endsWith(TEMP_POSTFIX));
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; i < files.length - 1 && total > maxCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    public static final class Builder {
        private File cacheRoot;
        /**
         * The library's default name adds the url's file extension to the MD5; here the name is
         * the bare MD5.
         */
        private FileNameGenerator fileNameGenerator = url -> ProxyCacheUtils.computeMD5(url);
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            // The library puts video-cache under the external cache folder when it can; here it is
            // always under the internal one.
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
