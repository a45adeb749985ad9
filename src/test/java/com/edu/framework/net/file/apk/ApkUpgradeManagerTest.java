/*
 * Points BaseCache's server address at a StubServer and lets the shadow package manager allow
 * install requests. The first test checks for updates while the stub has nothing newer and expects
 * a toast and no dialog. It then adds a versionCode 2 row and its APK to the stub, checks again,
 * presses OK, and waits for the install intent and the cached APK. The second test marks a version
 * as mandatory and checks that its dialog ignores Back. await drains the main looper while
 * polling, for at most 30 s.
 */
package com.edu.framework.net.file.apk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.edu.framework.R;
import com.edu.framework.app.AppContext;
import com.edu.framework.download.task.image.DownloadCache;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.FileNames;
import com.edu.stubserver.StubServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The upgrade check as the main screen runs it: the server's latest version is the app's own, so nothing is offered
 * (asked from "mine", it says so); once the server holds a newer one, the upgrade dialog offers it, downloads the APK
 * into the download cache and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkUpgradeManagerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        server = new StubServer().start(0, 0);
        BaseCache.create().setIpAddress("http://" + server.address());
        // Makes the shadowed package manager report that this app may request package installs.
        Shadows.shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void onlyANewerVersionIsOfferedAndItsDownloadIsInstalled() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With true, an up-to-date result produces a toast; the later checks pass false and expect
        // a dialog.
        new ApkUpgradeManager().checkUpdate(activity, true);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无新版本", ShadowToast.getTextOfLatestToast());
        // No dialog of any kind was shown for the current version.
        assertNull(ShadowDialog.getLatestDialog());

        JSONObject newer = new JSONObject();
        // The dialog title shown below is built from the version string, "2.0" here.
        newer.put("versionCode", 2);
        newer.put("version", "2.0");
        // The path is relative to the file server, and the stub serves it under /files, which
        // gives the URL rebuilt at the end of the test.
        newer.put("path", "/framework/apk/jijiankuke-2.0.apk");
        server.table("apkVersions").add(newer);
        byte[] apk = "apk 2.0".getBytes();
        // putFile registers the bytes that the download has to fetch.
        server.putFile("/framework/apk/jijiankuke-2.0.apk", apk);

        new ApkUpgradeManager().checkUpdate(activity, false);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本V2.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());

        // The wait below ends only once the installer intent has been started.
        dialog.findViewById(R.id.btn_ok).performClick();
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(activity).getNextStartedActivity();
        // This is the MIME type of an Android package archive, which marks the intent as an
        // install request.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(dialog.isShowing());
        String url = "http://" + server.address() + "/files/framework/apk/jijiankuke-2.0.apk";
        // The APK sits in the download cache under the name FileNames.getFileName derives from its
        // full URL.
        assertArrayEquals(apk, Files.readAllBytes(DownloadCache.getCacheFile(FileNames.getFileName(url)).toPath()));
    }

    @Test
    public void aMandatoryUpdateStaysOpenOnTheBackKey() throws Exception {
        JSONObject newer = new JSONObject();
        newer.put("versionCode", 2);
        newer.put("version", "2.0");
        // mandatoryUpdate is a string flag, "1" here. No path is set because this test never
        // downloads.
        newer.put("mandatoryUpdate", "1");
        server.table("apkVersions").add(newer);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ApkUpgradeManager().checkUpdate(activity, false);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For a mandatory update the cancel button reads as an exit button.
        assertEquals("退 出", ((TextView) dialog.findViewById(R.id.btn_cancel)).getText().toString());
        // Back does not dismiss a mandatory update dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
