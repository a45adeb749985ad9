package com.edu.review.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.user2.BaseCache;
import com.edu.review.data.local.LevelCache;
import com.edu.stubserver.StubServer;
import com.edu.subject.ViewIdConstants;
import com.edu.subject.ui.newsubject.SubjectContentActivity;
import com.tencent.mmkv.MMKV;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the review screens' tests share: the stand-in server in-process, student1 signed in, and a wait. */
public abstract class ReviewHost {
    protected StubServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
        // the sandbox keeps the app's database between tests: each starts with no level pack of the course stored
        LevelCache.INSTANCE.saveCourseKnowledge("rc1", null);
        LevelCache.INSTANCE.updateLevelUpdateTime("rc1", 0);
        ARouter.init(app);
        server = new StubServer().start(0, 0);
        RetrofitUrlManager.getInstance().setGlobalDomain("http://" + server.address());
        BaseCache.create().setNetworkAvailable(true);
        BaseCache.create().setUserId("1");
        BaseCache.create().setFileServerIpPort("http://" + server.address() + "/files");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The number of questions of the question screen that the app started last, once they are shown. */
    protected static int questionsShown() throws InterruptedException {
        Intent next = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) next = i;
        SubjectContentActivity screen = Robolectric.buildActivity(SubjectContentActivity.class, next).setup().get();
        ViewPager2 pager = screen.findViewById(ViewIdConstants.viewPager);
        waitUntil(() -> screen.isFinishing() || pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000; // the level map waits on a server round trip and the database, slow on a loaded machine
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
