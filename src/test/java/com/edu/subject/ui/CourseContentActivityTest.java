package com.edu.subject.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.subject.view2.ChoiceSubject;

import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.framework.user2.BaseCache;
import com.edu.stubserver.StubServer;
import com.edu.subject.ViewIdConstants;
import com.edu.subject.ui.newsubject.SubjectContentActivityTest;
import com.tencent.mmkv.MMKV;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A course task's paper (from the teaching screen): favourite a question and remove it again. */
@RunWith(RobolectricTestRunner.class)
public class CourseContentActivityTest {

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
        BaseCache.create().setUserId("stu1");
        BaseCache.create().putBoolean("keyboardRemind", true);
        for (String id : new String[]{"x1", "x2"}) {
            SubjectGroupEntity group = new SubjectGroupEntity();
            group.hwContentId = "task-send-1";
            group.subjectId = id;
            EduDatabase.getSingleton().subjectGroupDao().insert(group);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void favouriteOnAndOff() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseContentActivity.class)
                .putExtra("sendId", "task-send-1").putExtra("courseId", "c1").putExtra("taskType", 0)
                .putExtra("taskName", "第一章作业");
        CourseContentActivity activity = Robolectric.buildActivity(CourseContentActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        SubjectContentActivityTest.waitUntil(() -> !SubjectContentActivityTest.find(root, ChoiceSubject.class).isEmpty());

        activity.findViewById(ViewIdConstants.btnFavorite).performClick();
        SubjectContentActivityTest.waitUntil(() -> server.find("favourites", "objectId", "x1") != null);
        assertEquals("c1", server.find("favourites", "objectId", "x1").getString("courseId"));
        assertEquals("stu1", server.find("favourites", "objectId", "x1").getString("studentId"));

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(ViewIdConstants.btnFavorite).performClick();
        SubjectContentActivityTest.waitUntil(() -> server.find("favourites", "objectId", "x1") == null);
        assertTrue(server.table("favourites").isEmpty());
    }
}
