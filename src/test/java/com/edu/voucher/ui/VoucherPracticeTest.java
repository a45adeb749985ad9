/*
 * setUp clears EventBus's default instance and sets up AppContext, MMKV, EduDatabase and ARouter
 * with the Robolectric application. It then starts a StubServer and points RetrofitUrlManager's
 * global domain at it. Each test builds one activity into screen, waits on the views with waitFor,
 * and checks what the screen shows and stores. tearDown stops the server, drains the main looper
 * and then takes the activity down.
 */
package com.edu.voucher.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.user2.BankCache;
import com.edu.stubserver.StubServer;
import com.edu.voucher.R;
import com.edu.voucher.model.http.api.bean.CoursesVo;
import com.edu.voucher.view.ExpandableRecyclerView;
import com.google.android.flexbox.FlexboxLayout;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * Voucher practice against the stand-in server: the courses, and a course's knowledge points as
 * panels of numbered exercises.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherPracticeTest {
    private Application app;
    private StubServer server;
    /**
     * The activity that a test builds; every test must assign it, since tearDown pauses, stops and
     * destroys it.
     */
    private ActivityController<?> screen;

    @Before
    public void setUp() throws Exception {
        // a fresh bus: one left by an earlier test may hold a delivery its looper never ran
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
        ARouter.init(app);
        server = new StubServer().start(0, 0);
        // Requests made through RetrofitUrlManager go to the stub server instead of their
        // configured host.
        RetrofitUrlManager.getInstance().setGlobalDomain("http://" + server.address());
    }

    @After
    public void tearDown() {
        server.stop();
        // The main looper is drained after the server stops, so queued deliveries run before the
        // activity is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
    }

    /**
     * Polls the condition against a 30 s wall-clock deadline. Each turn idles the main looper so
     * posted results are delivered, then sleeps 20 ms so background work can advance; it throws
     * AssertionError when the deadline passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void oneCardPerCourseAndItsButtonKeepsTheCourse() throws Exception {
        screen = Robolectric.buildActivity(VoucherPracticeActivity.class).setup();
        VoucherPracticeActivity activity = (VoucherPracticeActivity) screen.get();
        LinearLayout cards = activity.findViewById(R.id.ly);
        // The cards only appear once the courses arrive, one card for each course.
        waitFor(() -> cards.getChildCount() == 2);
        assertEquals("会计凭证", ((TextView) cards.getChildAt(0).findViewById(R.id.ivTitle)).getText().toString());
        assertEquals("3", ((TextView) cards.getChildAt(1).findViewById(R.id.tvSubjectCount)).getText().toString());

        cards.getChildAt(1).findViewById(R.id.btnStart).performClick();
        // The second card's button stores its knowledge point kp2 and course rc1 in BankCache, and
        // this happens asynchronously.
        waitFor(() -> "kp2".equals(BankCache.getInstance().getBankId()));
        assertEquals("rc1", BankCache.getInstance().getCourseId());
    }

    @Test
    public void aKnowledgePointShowsItsExercisesAsCirclesThatOpenThePaper() throws Exception {
        CoursesVo course = new CoursesVo();
        course.setKpId("kp1");
        course.setKpName("会计凭证");
        course.setReviewCourseId("rc1");
        screen = Robolectric.buildActivity(NormalListActivity.class,
                new Intent(app, NormalListActivity.class).putExtra("coursesVo", course)).setup();
        NormalListActivity activity = (NormalListActivity) screen.get();
        LinearLayout panels = activity.findViewById(R.id.lyItem);
        waitFor(() -> panels.getChildCount() == 1);
        ExpandableRecyclerView panel = (ExpandableRecyclerView) panels.getChildAt(0);
        assertEquals("收款凭证", ((TextView) panel.findViewById(R.id.tvTitle)).getText().toString());

        // Exercises appear only after the header click expands the panel; the wait covers two
        // groups and three circles in the first group.
        panel.findViewById(R.id.header).performClick();
        ViewGroup groups = panel.findViewById(R.id.recycler);
        waitFor(() -> groups.getChildCount() == 2 && ((ViewGroup) groups.getChildAt(0).findViewById(R.id.flContent)).getChildCount() == 3);
        FlexboxLayout first = groups.getChildAt(0).findViewById(R.id.flContent);
        // The circles are numbered in order, starting from 1.
        assertEquals("1", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("3", ((TextView) first.getChildAt(2)).getText().toString());
        // the exercises are kept for practice, not yet answered
        assertEquals(3, EduDatabase.getSingleton().voucherPracticeDao()
                .getBySubjects("sk1", java.util.Arrays.asList("ex1", "ex2", "ex3")).size());

        // a circle opens its exercise's paper once its bounce has played
        first.getChildAt(0).performClick();
        // Advances the main looper's clock by two seconds so the bounce finishes before the
        // started paper is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent paper = shadowOf(app).getNextStartedActivity();
        // The paper screen is checked by its class name given as a string.
        assertEquals("com.edu.subject.ui.VoucherContentActivity", paper.getComponent().getClassName());
        assertEquals("ex1", paper.getStringExtra("subjectId"));
    }
}
