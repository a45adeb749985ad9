/*
 * Each test builds WebViewActivity from an intent; the two task tests share playAndLeave, which
 * presses back and then runs the main looper until the screen is finishing. Retrofit is pointed at
 * the StubServer and the user id is set in setUp. As a result, every submission lands in the
 * server's tables, with "stu-web" as the student. Assertions then read those tables and the
 * database rows that the tests seeded.
 */
package com.edu.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.edu.framework.ViewIds;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.accountant.AccountantChapterEntity;
import com.edu.framework.db.entity.accountant.AccountantResourceEntity;
import com.edu.framework.db.entity.task.ClassHomeworkEntity;
import com.edu.framework.db.entity.task.HomeworkContentEntity;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

/**
 * The web page screen loads the url its caller gives, and the page's script closes it through Android.closeView().
 * Leaving an H5 game of a task reports it to the server: a homework game is submitted and its content marked read,
 * an accountant game (type 3) counts as finished once the server has its submission.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private StubServer server;
    /**
     * The database singleton, kept so the tests can seed and read rows directly.
     */
    private EduDatabase db;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
        db = EduDatabase.getSingleton();
        server = new StubServer().start(0, 0);
        // Online, unlike the video test, so the submission made on leaving is really posted.
        BaseCache.create().setNetworkAvailable(true);
        BaseCache.create().setUserId("stu-web");
        // Every Retrofit call now goes to the local server, which records submissions in its
        // tables.
        RetrofitUrlManager.getInstance().setGlobalDomain("http://" + server.address());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The game page as a task opens it, left with the back key; returns once the screen has finished. */
    private WebViewActivity playAndLeave(String homeContentId, String materialId, int type) throws Exception {
        // The homeworkId is fixed to "send-9" in both callers; only the content id, material and
        // type vary.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://" + server.address() + "/files/game/index.html")
                .putExtra("homeContentId", homeContentId)
                .putExtra("materialId", materialId)
                .putExtra("homeworkId", "send-9")
                .putExtra("sendTime", 7L)
                .putExtra("type", type);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Pressing back is how the test leaves the game; the report to the server happens on this
        // exit path.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Runs the main looper, where the asynchronous results arrive, until the screen is
        // finishing or 30 s of wall time pass. A timeout makes the assertion below fail.
        for (long end = System.currentTimeMillis() + 30_000; !activity.isFinishing() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void leavingAHomeworkGameSubmitsItAndMarksTheContentRead() throws Exception {
        // The homework's sendId and the content's homeworkId match the "send-9" extra, and the
        // content id is the homeContentId passed to playAndLeave.
        ClassHomeworkEntity homework = new ClassHomeworkEntity();
        homework.sendId = "send-9";
        db.classHomeworkDao().insert(homework);
        HomeworkContentEntity content = new HomeworkContentEntity();
        content.id = "content-9";
        content.homeworkId = "send-9";
        db.homeworkContentDao().insert(content);

        playAndLeave("content-9", "game-9", 1);

        // The first h5Games row holds the posted fields: "game-9" comes from materialId, "send-9"
        // from homeworkId and "stu-web" from BaseCache.
        JSONObject posted = server.table("h5Games").get(0);
        assertEquals("game-9", posted.getString("resourceId"));
        assertEquals("send-9", posted.getString("sendId"));
        assertEquals("stu-web", posted.getString("studentId"));
        assertEquals(1, db.homeworkContentDao().getByHomeworkId("send-9").get(0).readFlag);
    }

    @Test
    public void leavingASubmittedAccountantGameFinishesItsResource() throws Exception {
        AccountantChapterEntity chapter = new AccountantChapterEntity();
        chapter.serverId = "kp-9";
        db.accountantDao().insertChapters(Collections.singletonList(chapter));
        // Two type-3 resources sit under the same chapter "kp-9", so the test can tell a submitted
        // game from an unsubmitted one.
        for (String game : new String[]{"game-a", "game-b"}) {
            AccountantResourceEntity resource = new AccountantResourceEntity();
            resource.levelId = "kp-9";
            resource.subjectId = game;
            resource.type = 3;
            db.accountantResourceDao().insert(resource);
        }
        // Only "game-a" has a submission on the server, so after both are left, "game-a" is
        // finished (1) and "game-b" stays 0.
        JSONObject submitted = new JSONObject();
        submitted.put("kpId", "kp-9");
        submitted.put("resId", "game-a");
        server.table("gameSubmits").add(submitted);

        // The calls run one after the other; each returns only once its own screen is finishing.
        playAndLeave("kp-9", "game-a", 3);
        playAndLeave("kp-9", "game-b", 3);

        assertEquals(1, db.accountantResourceDao().findOne("kp-9", "game-a").finished);
        assertEquals(0, db.accountantResourceDao().findOne("kp-9", "game-b").finished);
    }

    @Test
    public void pageLoadsTheUrlAndItsScriptClosesTheScreen() throws Exception {
        // Nothing answers at port 9; the test only checks which url the page was asked to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:9/game/index.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The web_view container's first child is a platform WebView, whose shadow records loaded
        // urls and registered script interfaces.
        ViewGroup x5 = activity.findViewById(ViewIds.web_view);
        ShadowWebView page = Shadows.shadowOf((android.webkit.WebView) x5.getChildAt(0));
        assertEquals("http://127.0.0.1:9/game/index.html", page.getLastLoadedUrl());

        // Reflection calls closeView on the object registered as "Android", the same way the
        // page's script would.
        Object bridge = page.getJavascriptInterface("Android");
        bridge.getClass().getMethod("closeView").invoke(bridge);
        // Idling the main looper runs anything the call posted there before isFinishing is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
