/*
 * Runs StartTeachingActivity against a StubServer, with the HTTP base URL pointed at it and the
 * network marked available. The student client connects and sends a type-1 request to register
 * user 1. A LessonSocket acting as user 100 then pushes a type-12 resource, which must add one row
 * to the teaching list. It then pushes a type-50 end message, which must show the end toast and
 * set the give type to 50.
 */
package com.edu.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.course.LessonSocket;
import com.edu.course.ViewIds;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.pub.entity.BaseEntity;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.SignInCache;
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
import org.robolectric.shadows.ShadowToast;

/** The live lesson: a resource the teacher pushes over the socket appears in the list, and 50 ends the lesson. */
@RunWith(RobolectricTestRunner.class)
public class StartTeachingActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
        ARouter.init(app);
        server = new StubServer().start(0, 0);
        RetrofitUrlManager.getInstance().setGlobalDomain("http://" + server.address());
        BaseCache.create().setNetworkAvailable(true);
        BaseCache.create().setUserId("1");
        // Both pushed payloads carry this glId, gl1.
        SignInCache.getInstance().setGlId("gl1");
    }

    @After
    public void tearDown() {
        EduSmartClient.getSingleton().disconnect();
        server.stop();
    }

    @Test
    public void pushedResourceAppearsAndTheEndClosesTheLesson() throws Exception {
        TaskClassEntity inClass = new TaskClassEntity();
        inClass.id = "td1-0";
        inClass.taskId = "t9";
        // The task class must be in the database before the activity is built.
        EduDatabase.getSingleton().taskClassDao().insert(inClass);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartTeachingActivity.class)
                .putExtra("taskName", "第一课").putExtra("teacherName", "王老师").putExtra("courseId", "c1").putExtra("isTeaching", true);
        StartTeachingActivity activity = Robolectric.buildActivity(StartTeachingActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.rvTeaching);

        try (LessonSocket teacher = new LessonSocket(server.socket().port(), "100")) {
            assertTrue(EduSmartClient.getSingleton().connectServer(StubServer.HOST, server.socket().port()));
            // Without this type-1 request the server has no user 1 to route the pushes to.
            EduSmartClient.getSingleton().sendRequest(new BaseEntity(), 1); // as CoreService names the student
            // Waits until the server lists user 1 as connected, so the pushes below are not sent
            // before the student can be reached.
            TeachingActivityTest.waitUntil(() -> server.socket().connectedUsers().contains("1"));
            teacher.send(12, "1", "{\"tdId\":\"td1\",\"glId\":\"gl1\",\"sendId\":\"s9\",\"sendTime\":\"1700000000000\","
                    + "\"resId\":\"m9\",\"resName\":\"板书\",\"resPath\":\"/course/m9.png\",\"type\":1}");
            // waitUntil idles the main looper between polls, so the adapter update posted from the
            // socket thread can take effect.
            TeachingActivityTest.waitUntil(() -> list.getAdapter().getItemCount() == 1);

            teacher.send(50, "1", "{\"glId\":\"gl1\"}");
            TeachingActivityTest.waitUntil(() -> "结束授课".equals(ShadowToast.getTextOfLatestToast()));
            // The end message also leaves its type, 50, in SignInCache as the give type.
            assertEquals(50, SignInCache.getInstance().getGiveType());
        }
        // Drains the main looper after the socket closes, so work posted while the lesson ended
        // runs before teardown.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
