/*
 * Starts the manifest's launcher activity the way a home screen does, optionally with a link as
 * the intent's data. The launch helper checks that the launcher finishes and that the next started
 * screen is LoginActivity, and it returns that intent for each test to inspect. One test checks
 * the first start: no auto sign-in, and a database that holds the TB_GROUP_TASK table. The other
 * caches a signed-in user, launches with a course link and lets LoginActivity sign in again.
 */
package com.edu.jijiankuke.main.ui;

import static com.edu.usercontent.StartHost.grantDevice;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UserCache;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.stubserver.StubServer;
import com.edu.usercontent.StartHost;
import com.edu.usercontent.ui.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class LauncherActivityTest {
    /**
     * Only the sign-in test sets this field.
     */
    private StubServer server;

    @After
    public void tearDown() {
        StartHost.close(server);
    }

    /** Starts the manifest's launcher activity as the home screen does and returns where it routes. */
    private static Intent launch(Uri link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch.setData(link);
        Activity launcher = StartHost.open(LauncherActivity.class, launch);
        assertTrue(launcher.isFinishing());
        // The polling only peeks, so the intent is not consumed; the line after it then takes that
        // intent.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void startSetsUpTheAppAndOpensTheLoginScreen() throws Exception {
        Intent next = launch(null);
        // The default here is true, so the assertion holds only when the intent carries
        // isAutoLogin set to false.
        assertFalse(next.getBooleanExtra("isAutoLogin", true));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("JiJianKuKe.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // sqlite_master has one row per named schema object, so a count of 1 means the table
        // exists.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[]{"TB_GROUP_TASK"})) {
            assertEquals(1, c.getCount());
        } finally {
            db.close();
        }
    }

    @Test
    public void aSignedInUserIsSignedInAgainWithTheLinkedCourse() throws Exception {
        server = StartHost.startServer();
        grantDevice();
        StartHost.signInReady(server);
        UserCache.getInstance().setLogin(true);
        UserCache.getInstance().setLoginName("student1");
        UserCache.getInstance().setPwd("123456");
        // The link's courseId=42 must reach LoginActivity as the string extra "42".
        Intent next = launch(Uri.parse("jijiankuke://course?courseId=42"));
        assertTrue(next.getBooleanExtra("isAutoLogin", false));
        assertEquals("42", next.getStringExtra("courseId"));

        // The flag is cleared first, so the wait below can pass only after LoginActivity's own
        // sign-in sets it again.
        UserCache.getInstance().setLogin(false);
        LoginActivity login = StartHost.open(LoginActivity.class, next);
        waitUntil(() -> UserCache.getInstance().isLogin());
        // "1" is the id the server returns for student1.
        assertEquals("1", BaseCache.create().getUserId());
        assertTrue(login.isFinishing());
    }
}

