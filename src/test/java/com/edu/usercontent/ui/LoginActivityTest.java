/*
 * Drives LoginActivity against a StubServer that is started for each test. The tests cover sign-in
 * and its device report, sign-in held back by a storage permission prompt, refusal of an empty
 * account and a wrong password, remembering a password for the launcher's auto-login, checking and
 * saving a server address in IpSettingDialog, and a ten-touch entry to the debug screen. setUp
 * starts the server before grantDevice and keeps the Application it returns, and tearDown hands
 * the same server to StartHost.close. Results that are not ready when performClick returns are
 * awaited with waitUntil instead of being asserted at once.
 */
package com.edu.usercontent.ui;

import static com.edu.usercontent.StartHost.grantDevice;
import static com.edu.usercontent.StartHost.signInReady;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.edu.framework.debug.EduDebugActivity;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.view.LoginInputView;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.jijiankuke.main.ui.LauncherActivity;
import com.edu.stubserver.StubServer;
import com.edu.usercontent.StartHost;
import com.edu.usercontent.ViewIds;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class LoginActivityTest {
    private StubServer server;
    /**
     * The Application returned by grantDevice, used to change permissions and to read the
     * activities that have been started.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StartHost.startServer();
        app = grantDevice();
    }

    @After
    public void tearDown() {
        StartHost.close(server);
    }

    private static LoginActivity open() {
        return StartHost.open(LoginActivity.class, null);
    }

    /**
     * Fills both fields and taps login without waiting; each caller waits on the outcome it
     * expects.
     */
    private static void signIn(LoginActivity a, String account, String password) {
        ((LoginInputView) a.findViewById(ViewIds.etLoginName)).setText(account);
        ((LoginInputView) a.findViewById(ViewIds.etLoginPw)).setText(password);
        a.findViewById(ViewIds.tvLogin).performClick();
    }

    @Test
    public void signInSavesTheLoginAndReportsTheDeviceOnce() throws Exception {
        signInReady(server);
        LoginActivity a = open();
        signIn(a, "student1", "123456");
        waitUntil(() -> UserCache.getInstance().isUploadInfo());
        assertTrue(UserCache.getInstance().isLogin());
        assertEquals("1", BaseCache.create().getUserId());
        assertEquals("2023001", UserCache.getInstance().getStuNo());
        assertEquals("student1", UserCache.getInstance().getLoginName());
        assertTrue(a.isFinishing());
        // A single row proves the device was reported only once; its studentId is the student
        // number "2023001", not the login name.
        assertEquals(1, server.table("devices").size());
        assertEquals("2023001", server.table("devices").get(0).getString("studentId"));
    }

    @Test
    public void signInGoesOnOnceStorageIsGrantedAtTheAsk() throws Exception {
        signInReady(server);
        // Both storage permissions are denied before the screen opens, so the login tap asks for
        // them instead of signing in.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginActivity a = open();
        signIn(a, "student1", "123456");
        assertFalse(UserCache.getInstance().isLogin());
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // Robolectric records permission requests but never answers them, so the test grants the
        // permissions in the shadow and then delivers the result itself, reusing the request's
        // code and permissions.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> UserCache.getInstance().isLogin());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPasswordAndEmptyAccountAreRefused() throws Exception {
        signInReady(server);
        LoginActivity a = open();
        signIn(a, "", "123456");
        // The empty account is refused on the spot, so this toast is checked without waiting; the
        // wrong password's toast comes later and is awaited.
        assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
        signIn(a, "student1", "wrong1");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserCache.getInstance().isLogin());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aRightPasswordAfterAWrongOneIsStoredAsTickedAndTheNextStartSignsInWithIt() throws Exception {
        signInReady(server);
        LoginActivity a = open();
        CheckBox remember = a.findViewById(ViewIds.cbRememberPassword);
        // The box is unticked for the failed try and ticked for the right one, so the stored
        // password and isRemember follow the box at the successful sign-in.
        remember.setChecked(false);
        signIn(a, "student1", "bad999");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        remember.setChecked(true);
        signIn(a, "student1", "123456");
        waitUntil(() -> UserCache.getInstance().isLogin());
        assertEquals("123456", UserCache.getInstance().getPwd());
        assertTrue(BaseCache.create().getBoolean("isRemember", false));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Queued activities are cleared so that the next one peeked is the one the launcher
        // starts.
        shadowOf(app).clearNextStartedActivities();
        StartHost.open(LauncherActivity.class, launch);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("isAutoLogin", false));
        // Login is reset so that the following wait can only pass through the auto-login of the
        // second screen.
        UserCache.getInstance().setLogin(false);
        LoginActivity again = StartHost.open(LoginActivity.class, next);
        waitUntil(() -> UserCache.getInstance().isLogin());
        assertTrue(again.isFinishing());
        assertEquals("123456", UserCache.getInstance().getPwd());
    }

    @Test
    public void serverAddressIsCheckedSavedAndKeptAcrossARestart() throws Exception {
        // Consent is stored first, which is the state that AgreementDialogTest's confirm button
        // leaves behind.
        BaseCache.create().putBoolean("consent_agreement", true);
        LoginActivity a = open();
        a.findViewById(ViewIds.tvLoginSetIP).performClick();
        IpSettingDialog dialog = (IpSettingDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(ViewIds.ip_set_ip_manual).performClick();
        ((EditText) dialog.findViewById(ViewIds.ip_edit_url_et)).setText("127.0.0.1:1");
        dialog.findViewById(ViewIds.ip_save_tv).performClick();
        waitUntil(() -> !dialog.connecting);
        assertEquals("http://api.example:80/", BaseCache.create().getIpAddress());
        // closed before the check answers: the address is not taken
        ((EditText) dialog.findViewById(ViewIds.ip_edit_url_et)).setText(server.address());
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline()); // the answer waits in the main queue
        dialog.findViewById(ViewIds.ip_save_tv).performClick();
        // The scheduler is reset right after the click, so only this check runs on the trampoline
        // and later requests use the usual io scheduler.
        RxJavaPlugins.reset();
        dialog.findViewById(ViewIds.img_close_dialog).performClick();
        // Idling delivers the held answer only after the dialog has closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://api.example:80/", BaseCache.create().getIpAddress());
        a.findViewById(ViewIds.tvLoginSetIP).performClick();
        // The earlier dialog reference is used again, so the login screen shows the same
        // IpSettingDialog a second time.
        dialog.findViewById(ViewIds.ip_set_ip_manual).performClick();

        ((EditText) dialog.findViewById(ViewIds.ip_edit_url_et)).setText(server.address());
        dialog.findViewById(ViewIds.ip_save_tv).performClick();
        waitUntil(() -> ("http://" + server.address()).equals(BaseCache.create().getIpAddress()));
        // A manually typed address is stored with the type "IP".
        assertEquals("IP", BaseCache.create().getAddressType());
        assertFalse(dialog.isShowing());
        a.finish();

        // A new login screen signs in, and the saved address is still in place afterwards.
        LoginActivity again = open();
        signIn(again, "student1", "123456");
        waitUntil(() -> UserCache.getInstance().isLogin());
        assertEquals("http://" + server.address(), BaseCache.create().getIpAddress());
    }

    @Test
    public void versionTouchedTenTimesOpensTheDebugScreen() throws Exception {
        LoginActivity a = open();
        // Ten ACTION_DOWN events at the current uptime, with no ACTION_UP, make the touches.
        for (int i = 0; i < 10; i++) {
            long t = SystemClock.uptimeMillis();
            a.findViewById(ViewIds.tvVersion).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
        // The debug screen is started asynchronously, so the test waits until an activity is
        // queued.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EduDebugActivity.class.getName(), next.getComponent().getClassName());
    }
}

