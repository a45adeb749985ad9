/*
 * Drives the accountant chapter screen in Robolectric against a local server whose address
 * replaces the app's HTTP domain. Before each test, setUp readies the app context, key-value
 * store, database and router and marks the network up for user 1; tearDown stops the server.
 * waitUntil and tap pump the main looper so that network results and clicks take effect on the
 * test thread, and the content test in the same package reuses tap. The tests cover expanding and
 * collapsing the chapter tree, showing the stored tree offline, and the summary's time and score
 * computed from uploaded records.
 */
package com.edu.accountant.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.edu.accountant.AccountantIds;
import com.edu.framework.db.entity.accountant.AccountantRecordEntity;
import com.edu.framework.db.entity.mine.BehaviorEntity;
import com.edu.framework.study.api.StudyRecordApi;
import com.edu.jijiankuke.MainHost;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.user2.BaseCache;
import com.edu.stubserver.StubServer;
import com.tencent.mmkv.MMKV;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The accountant chapters from the stand-in server: a chapter and its section open down to the knowledge point; the summary shows the student's study time and score. */
@RunWith(RobolectricTestRunner.class)
public class AccountantActivityTest {
    /**
     * A new server for each test, stopped in tearDown; every Retrofit request of the app goes to
     * its address.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The singletons are set up anew in each test because Robolectric gives each test a fresh
        // Application.
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
        ARouter.init(app);
        server = new StubServer().start(0, 0);
        // Points every Retrofit call of the app at this test's server instead of the configured
        // domain, so the activity's requests land on it.
        RetrofitUrlManager.getInstance().setGlobalDomain("http://" + server.address());
        // Marked online so the screen fetches from the server; the offline test flips this flag to
        // read from the cache instead.
        BaseCache.create().setNetworkAvailable(true);
        // The signed-in student is user 1, matching the studentId of the behaviour records built
        // by view().
        BaseCache.create().setUserId("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls the condition every 20 ms and idles the main looper after each sleep, so callbacks
     * posted by network threads run on the test thread. It gives up with an AssertionError after
     * 30 s. A condition that is already true returns at once without idling.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition gives null for a row that is not laid
     * out, which would end in a NullPointerException. The two idles let the layout run, and then
     * the click's consequences, before the caller asserts.
     */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chapterTreeExpandsToItsKnowledgePoint() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountantActivity.class)
                .putExtra("courseName", "基础会计").putExtra("courseId", "ac1").putExtra("typeId", "ac1");
        AccountantActivity activity = Robolectric.buildActivity(AccountantActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(AccountantIds.rvChapterList);
        // The tree starts collapsed at its one chapter once the server's answer is bound.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // Trace: tapping the chapter adds its section (2 rows, row 1 of view type 2). Tapping the
        // section adds its knowledge point (3 rows, row 2 of type 3). Tapping the chapter again
        // leaves 1 row, so collapsing a chapter also hides the levels opened under it.
        tap(list, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemViewType(1));
        tap(list, 1);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, list.getAdapter().getItemViewType(2));
        tap(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void chapterTreeShowsFromTheCacheOffline() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountantActivity.class)
                .putExtra("courseName", "基础会计").putExtra("courseId", "ac1").putExtra("typeId", "ac1");
        // The first, online visit fetches the tree, which the later offline visit then shows.
        RecyclerView online = Robolectric.buildActivity(AccountantActivity.class, intent).setup().get().findViewById(AccountantIds.rvChapterList);
        waitUntil(() -> online.getAdapter() != null && online.getAdapter().getItemCount() == 1);
        // offline, the chapters that the first visit stored are shown
        BaseCache.create().setNetworkAvailable(false);
        RecyclerView offline = Robolectric.buildActivity(AccountantActivity.class, intent).setup().get().findViewById(AccountantIds.rvChapterList);
        // The count matches the online one, one chapter, read without the server because the
        // network flag is off.
        waitUntil(() -> offline.getAdapter() != null && offline.getAdapter().getItemCount() == 1);
    }

    @Test
    public void summaryShowsTheStudentsStudyTimeAndScore() throws Exception {
        // Signed in first; the uploads below go through the app's own study record API to this
        // server.
        MainHost.signIn(server);
        // what the app uploaded from earlier study: 150 s on the course's materials, a chapter test of 8.5 of 10
        StudyRecordApi.getInstance().uploadBehavior(Arrays.asList(view("av1", 100), view("ad1", 50))).blockingFirst();
        AccountantRecordEntity test = new AccountantRecordEntity();
        test.chapterId = "ak3";
        test.bookId = "ac1";
        test.selfScore = 8.5f;
        test.totalScore = 10;
        StudyRecordApi.getInstance().uploadLearningSituation(Arrays.asList(test)).blockingFirst();
        // A second student's zero on the same course sits in the server's table beside the upload;
        // the expected 85.0 shows that it does not pull this student's score down.
        server.table("learningSituations").add(JSONObject.parseObject("{\"studentId\":\"2\",\"courseId\":\"ac1\",\"score\":0,\"totalScore\":10}"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountantActivity.class)
                .putExtra("courseName", "基础会计").putExtra("courseId", "ac1").putExtra("typeId", "ac1");
        AccountantActivity activity = Robolectric.buildActivity(AccountantActivity.class, intent).setup().get();
        TextView time = activity.findViewById(AccountantIds.tvTime);
        // 150 s of viewing reads as 2.5 (150 / 60), so the wait ends once the time text starts
        // with it. The text loads asynchronously, hence waiting rather than asserting at once.
        waitUntil(() -> time.getText().toString().startsWith("2.5"));
        // 8.5 of 10 is shown as 85.0, that is 8.5 / 10 × 100.
        assertEquals("85.0", ((TextView) activity.findViewById(AccountantIds.tvScore)).getText().toString().trim());
    }

    /**
     * Builds one type-3 behaviour record of user 1 on knowledge point ak3 of course ac1; only the
     * material and the seconds vary, and the two calls above add up to 150 s.
     */
    private static BehaviorEntity view(String material, int seconds) {
        BehaviorEntity view = new BehaviorEntity();
        view.studentId = "1";
        view.courseId = "ac1";
        view.kpId = "ak3";
        view.materialId = material;
        view.type = 3;
        view.duration = seconds;
        return view;
    }
}
