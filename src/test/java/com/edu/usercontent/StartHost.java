package com.edu.usercontent;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import com.edu.framework.user2.BaseCache;
import com.edu.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/**
 * What the device and the school give the start tests: the stand-in server on free loopback ports, the permissions
 * the login screen asks for already granted, a wait that runs the main looper while the app's requests come back, and
 * activities that are closed at the end of a test as the end of the app's process closes them (the app's singletons
 * outlive a test, and an activity left open would still observe them).
 */
public final class StartHost {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private StartHost() {
    }

    public static StubServer startServer() throws Exception {
        return new StubServer().start(0, 0);
    }

    /** Grants what LoginActivity asks the user for (storage, overlay, package installs, battery). */
    public static Application grantDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        return app;
    }

    /** Points the app at the server through its stored server address, and records consent. */
    public static void signInReady(StubServer server) {
        BaseCache.create().setIpAddress("http://" + server.address());
        BaseCache.create().putBoolean("consent_agreement", true);
    }

    /** Starts an activity up to resumed, as the system does for the intent. */
    public static <T extends Activity> T open(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Closes the activities of the test and stops the server. */
    public static void close(StubServer server) {
        for (ActivityController<?> c : OPEN) c.close();
        OPEN.clear();
        if (server != null) server.stop();
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
