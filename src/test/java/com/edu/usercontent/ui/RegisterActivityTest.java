/*
 * Exercises RegisterActivity, reached through the login screen's register link, against a
 * StubServer that setUp prepares with signInReady. A code texted to PHONE lets registration create
 * the user and sign in, while a wrong code or mismatched passwords leave no user row. A code
 * request made while the network is marked unavailable closes its wait dialog and leaves the
 * button enabled. server.find reads the server's smsCodes and users tables to see what the app
 * sent.
 */
package com.edu.usercontent.ui;

import static com.edu.usercontent.StartHost.grantDevice;
import static com.edu.usercontent.StartHost.signInReady;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.view.LoginInputView;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.stubserver.StubServer;
import com.edu.usercontent.StartHost;
import com.edu.usercontent.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class RegisterActivityTest {
    private static final String PHONE = "13900000001";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartHost.startServer();
        grantDevice();
        signInReady(server);
    }

    @After
    public void tearDown() {
        StartHost.close(server);
    }

    /** Login screen, then its register link, as the user goes. */
    private static RegisterActivity open() {
        LoginActivity login = StartHost.open(LoginActivity.class, null);
        login.findViewById(ViewIds.tvRegister).performClick();
        // The intent started by the login screen is opened as it is, so the register screen gets
        // whatever extras login puts in it.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return StartHost.open(RegisterActivity.class, next);
    }

    /** The register screen, where the SMS code is then asked for. */
    private RegisterActivity openAndRequestCode() throws Exception {
        RegisterActivity r = open();
        type(r, ViewIds.etPhone, PHONE);
        r.findViewById(ViewIds.btnCode).performClick();
        // Waits until the server holds a smsCodes row for PHONE; the tests read the code back from
        // that row.
        waitUntil(() -> server.find("smsCodes", "mobile", PHONE) != null);
        return r;
    }

    private static void type(RegisterActivity r, int id, String text) {
        ((LoginInputView) r.findViewById(id)).setText(text);
    }

    /**
     * Sets a fixed name plus the password, its repeat and the code; every call rewrites all four
     * fields.
     */
    private static void fill(RegisterActivity r, String password, String again, String code) {
        type(r, ViewIds.etUserName, "王五");
        type(r, ViewIds.etPassword, password);
        type(r, ViewIds.etNewPassword, again);
        type(r, ViewIds.etCode, code);
    }

    @Test
    public void registerWithTheTextedCodeCreatesTheUserAndSignsIn() throws Exception {
        RegisterActivity r = openAndRequestCode();
        fill(r, "abc123", "abc123", server.find("smsCodes", "mobile", PHONE).getString("code"));
        r.findViewById(ViewIds.tvRegister).performClick();
        waitUntil(() -> UserCache.getInstance().isLogin());
        JSONObject user = server.find("users", "mobile", PHONE);
        assertNotNull(user);
        assertEquals("abc123", user.getString("password"));
        assertEquals(PHONE, UserCache.getInstance().getLoginName());
        assertTrue(r.isFinishing());
    }

    @Test
    public void wrongCodeAndMismatchedPasswordsAreRefused() throws Exception {
        RegisterActivity r = openAndRequestCode();
        String code = server.find("smsCodes", "mobile", PHONE).getString("code");
        // Picks a six-digit code other than the real one: "000000" is used, unless that is the
        // real code, in which case "000001" is used.
        fill(r, "abc123", "abc123", code.equals("000000") ? "000001" : "000000");
        r.findViewById(ViewIds.tvRegister).performClick();
        waitUntil(() -> ShadowToast.showedToast("验证码错误")); // the code request's own toast may come later
        assertNull(server.find("users", "mobile", PHONE));

        fill(r, "abc123", "abc124", code);
        r.findViewById(ViewIds.tvRegister).performClick();
        // Mismatched passwords are refused at once, so this toast is read without waiting and
        // still no user row exists.
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("users", "mobile", PHONE));
        assertFalse(UserCache.getInstance().isLogin());
        assertFalse(r.isFinishing());
    }

    @Test
    public void aCodeAskedForOfflineClosesTheWaitAndTheButtonAsksAgain() throws Exception {
        RegisterActivity r = open();
        // The network flag is cleared only after the screen has opened and before the code is
        // asked for.
        BaseCache.create().setNetworkAvailable(false);
        type(r, ViewIds.etPhone, PHONE);
        r.findViewById(ViewIds.btnCode).performClick();
        // The latest dialog right after the tap is taken to be the wait dialog.
        Dialog wait = ShadowDialog.getLatestDialog();
        waitUntil(() -> !wait.isShowing());
        assertTrue(r.findViewById(ViewIds.btnCode).isEnabled());
        assertNull(server.find("smsCodes", "mobile", PHONE));
    }
}
