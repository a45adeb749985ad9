/*
 * Tests the mine tab's screens: class code and profile edits, the ranking and pay history, a
 * failed pull-to-refresh, account security with a phone change, logging out, and clearing the
 * cache. setUp only starts the server. Each test that needs a session calls signIn itself, and
 * some build MainActivity from the intent signIn returns. Changes made on screen are checked on
 * the server's users row with id 1, which is the signed-in user.
 */
package com.edu.jijiankuke.fgmine;

import static com.edu.jijiankuke.MainHost.nextStarted;
import static com.edu.jijiankuke.MainHost.rows;
import static com.edu.jijiankuke.MainHost.signIn;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.framework.db.data.mine.PayListInfoDto;
import com.edu.framework.net.cache.CacheClearer;
import com.edu.framework.user2.UserCache;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.jijiankuke.fgmine.model.http.bean.RespStudentOrders;
import com.edu.jijiankuke.fgmine.ui.AccountSecurityActivity;
import com.edu.jijiankuke.fgmine.ui.MyClassActivity;
import com.edu.jijiankuke.fgmine.ui.MyPayListActivity;
import com.edu.jijiankuke.fgmine.ui.RankActivity;
import com.edu.jijiankuke.main.ui.MainActivity;
import com.edu.stubserver.StubServer;
import com.edu.usercontent.StartHost;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class MineTabTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // No signIn here, because the cache test runs without a session.
        server = StartHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aWrongClassCodeIsRefusedAndANewNameAndSexAreSaved() throws Exception {
        signIn(server);
        MyClassActivity mine = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        ((EditText) mine.findViewById(R.id.etClassNo)).setText("NOPE");
        mine.findViewById(R.id.btnJoin).performClick();
        waitUntil(() -> "班级码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The rejected code leaves the user's classId at "1".
        assertEquals("1", server.find("users", "id", "1").getString("classId"));

        mine.findViewById(R.id.clName).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etName)).setText("张小三");
        edit.findViewById(R.id.btnExit).performClick();
        // The name is saved by a request, so the test polls the server's row until the new name
        // appears.
        waitUntil(() -> "张小三".equals(server.find("users", "id", "1").getString("name")));

        mine.findViewById(R.id.clSex).performClick();
        edit.findViewById(R.id.rdGirl).performClick();
        edit.findViewById(R.id.btnExit).performClick();
        // Choosing rdGirl stores sex as 2.
        waitUntil(() -> server.find("users", "id", "1").getIntValue("sex") == 2);
    }

    @Test
    public void theRankingIsOrderedByPointsAndThePayHistoryPages() throws Exception {
        signIn(server);
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        TextView first = rank.findViewById(R.id.view_one).findViewById(R.id.tv_name);
        // view_one's name is awaited first, since the ranking loads asynchronously.
        waitUntil(() -> "李四".equals(first.getText().toString()));
        List<?> rest = rows(rank.findViewById(R.id.rvRankList));
        // The list's first row carries order number 4, so the entries ranked above it are shown
        // outside rvRankList.
        assertEquals(4, ((RespStudentOrders) rest.get(0)).getOrdernum());

        MyPayListActivity pay = Robolectric.buildActivity(MyPayListActivity.class).setup().get();
        assertEquals("入学资料包", ((PayListInfoDto) rows(pay.findViewById(R.id.rvPayList)).get(0)).getName());
    }

    @Test
    public void aFailedRefreshOfThePayHistoryEndsTheSpinner() throws Exception {
        signIn(server);
        MyPayListActivity pay = Robolectric.buildActivity(MyPayListActivity.class).setup().get();
        // The first page loads before the endpoint is made to fail, so only the refresh below
        // meets the error.
        rows(pay.findViewById(R.id.rvPayList));
        server.get("/v3xbox/app/student/order", r -> {
            throw new StubServer.Fail(500, "服务器繁忙");
        });
        SmartRefreshLayout refresh = pay.findViewById(R.id.srlPay);
        // SmartRefreshLayout 1.x put in a default header; 2.x finishes a refresh only with one
        refresh.setRefreshHeader(new ClassicsHeader(pay));
        // the user pulls the list down and lets go
        long at = SystemClock.uptimeMillis();
        // The pull goes down at y=10 and moves in 20 px steps up to y=600, one event per
        // millisecond of y (30 moves in all). It lifts at y=600 after 620 ms, a drag of 590 px.
        refresh.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(at, at + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(at, at + 620, MotionEvent.ACTION_UP, 100, 600, 0));
        // the request fails: its message is shown and the spinner ends
        waitUntil(() -> {
            // Each poll moves the main looper 100 ms ahead, so the failure's delayed UI work and
            // the header's closing animation run. The condition holds only once the toast is shown
            // and the layout is back to RefreshState.None.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()) && refresh.getState() == RefreshState.None;
        });
    }

    @Test
    public void accountSecurityShowsTheAccountAndPhoneAndBindsANewPhone() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(server)).setup().get();
        waitUntil(() -> main.findViewById(R.id.rbMineTab) != null);
        main.findViewById(R.id.rbMineTab).performClick();
        main.findViewById(R.id.tvSafe).performClick();
        AccountSecurityActivity safe = Robolectric.buildActivity(AccountSecurityActivity.class,
                MineRecordsTest.started("AccountSecurityActivity")).setup().get();
        assertEquals("student1", ((TextView) safe.findViewById(R.id.tvAccountInfo)).getText().toString());
        TextView phone = safe.findViewById(R.id.tvPhoneInfo);
        assertEquals("13800000001", phone.getText().toString());

        safe.findViewById(R.id.tvChangePwd).performClick();
        // Only checks that the password screen was started. This also removes its intent from the
        // queue.
        MineRecordsTest.started("ChangePwdActivity");

        safe.findViewById(R.id.tvPhoneChange).performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.etPhone)).setText("13900000009");
        bind.findViewById(R.id.btnCode).performClick();
        // The code the server records for the number is read back from smsCodes and typed in, just
        // as the user would type the code they received.
        waitUntil(() -> server.find("smsCodes", "mobile", "13900000009") != null);
        ((EditText) bind.findViewById(R.id.etCode)).setText(server.find("smsCodes", "mobile", "13900000009").getString("code"));
        bind.findViewById(R.id.btn_sure).performClick();
        // The screen shows the new number only after the bind succeeds. The server's users row is
        // checked after that.
        waitUntil(() -> "13900000009".equals(phone.getText().toString()));
        assertEquals("13900000009", server.find("users", "id", "1").getString("mobile"));
    }

    @Test
    public void loggingOutEndsTheSessionAndReturnsToSignIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(server)).setup().get();
        waitUntil(() -> main.findViewById(R.id.rbMineTab) != null);
        main.findViewById(R.id.rbMineTab).performClick();
        main.findViewById(R.id.TvLogout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnExit).performClick();
        // The session is awaited to end first, then the sign-in screen to start. The final assert
        // checks that the session stays ended.
        waitUntil(() -> !UserCache.getInstance().isLogin());
        waitUntil(() -> "com.edu.usercontent.ui.LoginActivity".equals(nextStarted()));
        assertFalse(UserCache.getInstance().isLogin());
    }

    @Test
    public void clearingTheCacheKeepsTheAppsOwnFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File kept = new File(app.getFilesDir(), "kept");
        File cached = new File(app.getCacheDir(), "cached");
        // One byte is written to each file, so both files exist before the clear.
        Files.write(kept.toPath(), new byte[1]);
        Files.write(cached.toPath(), new byte[1]);
        List<String> results = new ArrayList<>();
        // results collects every value the LiveData emits, and the wait ends at the first one.
        CacheClearer.clearCache().observeForever(results::add);
        waitUntil(() -> !results.isEmpty());
        // The first value is expected to be null. Only the file under the cache dir is removed,
        // while the one under the files dir stays.
        assertNull(results.get(0));
        assertFalse(cached.exists());
        assertTrue(kept.exists());
    }
}
