/*
 * Runs downloads against a StubServer on its own port, with fileServerIpPort set to the stub's
 * /files base so that relative paths resolve to it. await polls a condition for up to 30 s and
 * drains the main looper between checks so that posted callbacks can run. served reads the
 * expected bytes from the stub's classpath resources. One test follows a PDF from DownloadCache
 * through a progress listener into DocumentOpener and checks the viewer intent. The other test
 * downloads through ZipCache and CacheDownloader, stops the server, and expects the repeated calls
 * still to finish with the same files.
 */
package com.edu.framework.download.task.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.edu.framework.app.AppContext;
import com.edu.framework.download.callback.DownloadProgressListener;
import com.edu.framework.ui.PdfActivity;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.DocumentOpener;
import com.edu.stubserver.StubServer;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Files of the file server (paths relative to fileServerIpPort) are fetched once into the app's caches and answered
 * from there afterwards; a downloaded PDF opens in the PDF viewer as the lesson screens open it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadCacheTest {
    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        server = new StubServer().start(0, 0);
        // A relative path such as /framework/notes.pdf is appended to this base, so it is fetched
        // from /files/framework/notes.pdf on the stub.
        BaseCache.create().setFileServerIpPort("http://" + server.address() + "/files");
        // A started activity serves as the listener's owner and as the caller whose started
        // activities are inspected.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // On timeout this returns without error, and the assertions that follow report the
        // failure.
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static byte[] served(String path) throws Exception {
        // Expected content for a path: the classpath resource under /data/files beside StubServer,
        // which a download must match byte for byte.
        try (InputStream in = StubServer.class.getResourceAsStream("/data/files" + path)) {
            return in.readAllBytes();
        }
    }

    /** Collects the files a download hands over. */
    private static class Finished extends DownloadListener {
        /**
         * Only onFinish records anything, in call order, so index 0 is the first download and
         * index 1 the repeat.
         */
        final List<File> files = new ArrayList<>();

        Finished() {
            super("test");
        }

        @Override public void onStart(Progress progress) { }
        @Override public void onProgress(Progress progress) { }
        @Override public void onError(Progress progress) { }
        @Override public void onRemove(Progress progress) { }

        @Override
        public void onFinish(File file, Progress progress) {
            files.add(file);
        }
    }

    @Test
    public void lessonPdfIsDownloadedThenOpenedInTheViewer() throws Exception {
        DownloadCache.download("/framework/notes.pdf", new DownloadProgressListener(activity, "/framework/notes.pdf") {
            @Override
            public void onFinish(File file, Progress progress) {
                // Calling super keeps the listener's own finish handling before the file is handed
                // on.
                super.onFinish(file, progress);
                // Opens the file as the lesson screens do, and "pdf-d" becomes the materialId
                // extra checked below.
                DocumentOpener.openPdf(activity, file, "", "pdf-d", 0L, true, "book-d", "kp-d", 3);
            }
        });
        // Peeking leaves the intent in place so that getNextStartedActivity can take it.
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);

        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("pdf-d", opened.getStringExtra("materialId"));
        // The intent's data path points at the downloaded file, whose bytes must equal the served
        // ones.
        assertArrayEquals(served("/framework/notes.pdf"), Files.readAllBytes(new File(opened.getData().getPath()).toPath()));
    }

    @Test
    public void secondRequestIsAnsweredFromTheCache() throws Exception {
        Finished zip = new Finished();
        Finished audio = new Finished();
        ZipCache.downloadZip("/framework/lesson.zip", zip);
        CacheDownloader.downloadIfAbsent("/framework/notes.pdf", audio);
        // Both downloads run at once, and the wait ends when each listener holds one file.
        await(() -> zip.files.size() == 1 && audio.files.size() == 1);
        assertArrayEquals(served("/framework/lesson.zip"), Files.readAllBytes(zip.files.get(0).toPath()));

        // With the server stopped, any file handed over from now on must come from the cache.
        server.stop();
        // A cache hit returns null and still reports the file through onFinish, which adds a
        // second entry to each listener.
        assertNull(ZipCache.downloadZip("/framework/lesson.zip", zip));
        assertNull(CacheDownloader.downloadIfAbsent("/framework/notes.pdf", audio));
        // The repeat hands over the same File as the first download.
        assertEquals(zip.files.get(0), zip.files.get(1));
        assertEquals(audio.files.get(0), audio.files.get(1));
    }
}
