/*
 * Robolectric tests of TeachingActivity's task list, fed by a StubServer set as the HTTP base URL.
 * Shared helpers store a task class and build a lesson intent, find a row by material server id,
 * tap a row's child view, and poll a condition while draining the main looper.
 * StartTeachingActivityTest reuses waitUntil. The tests open a video and a web page, and turn
 * favourites on and off for a material and an exercise group. They check that another class keeps
 * its own saved copy of a task, and that a group task opens its bill flow on a tablet-sized
 * screen.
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
import com.alibaba.fastjson.JSONObject;
import com.edu.course.ViewIds;
import com.edu.course.model.http.bean.RespTaskContent;
import com.edu.course.task.local.CourseLocalSource;
import com.edu.course.ui.homework.HomeworkAdapter;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.data.task.HomeworkContentData;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.ui.VideoPlayActivity;
import com.edu.framework.user2.BaseCache;
import com.edu.jijiankuke.group.repo.GroupRepository;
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
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The lesson task list, loaded from the stand-in server: a material opens and its favourite is saved. */
@RunWith(RobolectricTestRunner.class)
public class TeachingActivityTest {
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
        // Favourites saved during the tests are expected to carry this student id, 1.
        BaseCache.create().setUserId("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls the condition every 20 ms for up to 30 seconds. Each round it idles the main looper,
     * so results posted from background threads reach the views. The condition is checked before
     * the first sleep, so a condition that is already true returns at once. A timeout fails the
     * test with AssertionError.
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
     * Inserts task class tc1 for task t1 with the given type, then builds an intent for screen
     * carrying the lesson name, teacher, course and the class itself. It writes to the database,
     * so EduDatabase.init must have run first.
     */
    static Intent lesson(Class<?> screen, int taskType) {
        TaskClassEntity taskClass = new TaskClassEntity();
        taskClass.id = "tc1";
        taskClass.taskId = "t1";
        taskClass.taskType = taskType;
        // the classroom screen stores the lesson's phases before it opens one
        EduDatabase.getSingleton().taskClassDao().insert(taskClass);
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("taskName", "第一课").putExtra("teacherId", "100").putExtra("teacherName", "王老师")
                .putExtra("courseId", "c1").putExtra("taskClass", taskClass);
    }

    /**
     * Linear search for the row whose material has the given server id. Rows without a material
     * are skipped, and an id that is not found fails the test instead of returning -1.
     */
    static int position(HomeworkAdapter adapter, String materialId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            HomeworkContentData row = adapter.getData().get(i);
            if (row.material != null && materialId.equals(row.material.serverId)) return i;
        }
        throw new AssertionError("no row for " + materialId);
    }

    @Test
    public void materialOpensAndItsFavouriteIsSaved() throws Exception {
        TeachingActivity activity = Robolectric.buildActivity(TeachingActivity.class, lesson(TeachingActivity.class, 0)).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.rvTeaching);
        HomeworkAdapter adapter = (HomeworkAdapter) list.getAdapter();
        // The list fills asynchronously, so the test waits for all four rows before looking any up
        // by id.
        waitUntil(() -> adapter.getItemCount() == 4);

        // the video opens in the player
        int video = position(adapter, "m2");
        // Scrolling and then idling lays the row out, so findViewHolderForAdapterPosition returns
        // a holder rather than null.
        list.scrollToPosition(video);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(video).itemView.findViewById(ViewIds.imgMsgPic).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/course/m2.mp4", started.getStringExtra("path"));

        // the web page's favourite goes to the server and back into the list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        int page = position(adapter, "m1");
        list.scrollToPosition(page);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(page).itemView.findViewById(ViewIds.imgMsgFavourite).performClick();
        // position is looked up again on every poll, so the check follows the m1 row even if the
        // list is rebuilt.
        waitUntil(() -> adapter.getData().get(position(adapter, "m1")).material.favFlag == 1);
        // The favourites collection on the server is searched by objectId. The saved record must
        // name student 1.
        JSONObject favourite = server.find("favourites", "objectId", "m1");
        assertTrue(favourite != null && "1".equals(favourite.getString("studentId")));
    }

    @Test
    public void aNewerVersionForOneClassKeepsTheOtherClassesCopy() throws Exception {
        TaskClassEntity other = new TaskClassEntity();
        other.id = "tc2";
        // tc2 is a second class with no task of its own, stored only so that a copy of hw2 can be
        // saved under it.
        EduDatabase.getSingleton().taskClassDao().insert(other);
        TaskClassEntity taskClass = new TaskClassEntity();
        taskClass.id = "tc1";
        taskClass.taskId = "t2";
        taskClass.taskType = 1;
        EduDatabase.getSingleton().taskClassDao().insert(taskClass);
        // the task content hw2 was saved earlier for both classes, each under its own send
        for (String[] send : new String[][] {{"tc1", "s2"}, {"tc2", "s2-tc2"}}) {
            RespTaskContent earlier = new RespTaskContent();
            earlier.setId("hw2");
            earlier.setSendId(send[1]);
            // This update time marks these saved copies as the earlier version of hw2.
            earlier.setTaskUpdateTime(1600000000000L);
            earlier.setGroupTask(new RespTaskContent.GroupTask());
            earlier.getGroupTask().setSendId("gt-0002");
            // Each copy is saved under its own task class id with type 1, so the two copies are
            // stored separately.
            CourseLocalSource.getInstance().saveTaskContents(send[0], 1, Collections.singletonList(earlier));
        }

        // the lesson of tc1 loads the newer version of hw2
        TeachingActivity activity = Robolectric.buildActivity(TeachingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeachingActivity.class).putExtra("taskName", "第二课")
                        .putExtra("courseId", "c1").putExtra("taskClass", taskClass)).setup().get();
        HomeworkAdapter adapter = (HomeworkAdapter) ((RecyclerView) activity.findViewById(ViewIds.rvTeaching)).getAdapter();
        waitUntil(() -> adapter.getItemCount() == 4);
        // tc2 must still hold exactly its one saved copy after tc1 loads the newer version.
        assertEquals(1, CourseLocalSource.getInstance().getHomeworkContents("tc2", 1).size());
    }

    /**
     * Every tap first advances a second of main-looper time. It then lays out the row and clicks
     * the given child view.
     */
    static void tap(RecyclerView list, int position, int viewId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    @Test
    public void webPageOpensAndFavouritesGoOnAndOff() throws Exception {
        List<Throwable> undelivered = new ArrayList<>();
        // Errors that RxJava cannot deliver are collected instead of crashing. The test fails if
        // any arrive during the calls below.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        TeachingActivity activity = Robolectric.buildActivity(TeachingActivity.class, lesson(TeachingActivity.class, 0)).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.rvTeaching);
        HomeworkAdapter adapter = (HomeworkAdapter) list.getAdapter();
        waitUntil(() -> adapter.getItemCount() == 4);

        // the web page opens and its view is reported
        tap(list, position(adapter, "m1"), ViewIds.imgMsgPic);
        // Opening the web page is confirmed through the server's h5Views record for resource m1.
        waitUntil(() -> server.find("h5Views", "resourceId", "m1") != null);

        // the material's favourite goes on and off, on the server and in the row
        tap(list, position(adapter, "m1"), ViewIds.imgMsgFavourite);
        waitUntil(() -> adapter.getData().get(position(adapter, "m1")).material.favFlag == 1);
        tap(list, position(adapter, "m1"), ViewIds.imgMsgFavourite);
        waitUntil(() -> adapter.getData().get(position(adapter, "m1")).material.favFlag == 0);
        // Turning the favourite off removes the server record, so find returns null.
        assertEquals(null, server.find("favourites", "objectId", "m1"));

        // the exercise group's favourite reaches the server
        int group = -1;
        // Picks the last row whose homework type is 7. If there is none, group stays -1 and the
        // tap below finds no holder.
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getData().get(i).homework.type == 7) group = i;
        tap(list, group, ViewIds.imgMsgFavourite);
        waitUntil(() -> server.find("favourites", "objectId", "g1") != null);
        assertTrue(undelivered.toString(), undelivered.isEmpty());
        RxJavaPlugins.setErrorHandler(null);
    }

    @Test
    @Config(qualifiers = "w640dp-h480dp-land") // group tasks open on a tablet
    public void groupTaskOpensItsBillFlow() throws Exception {
        GroupRepository.getInstance().syncStudents("1"); // the main screen's sync of the class's members
        // The group task is opened only after member 1 has reached the local database.
        waitUntil(() -> EduDatabase.getSingleton().groupMemberDao().findByServerId("1") != null);
        TeachingActivity activity = Robolectric.buildActivity(TeachingActivity.class, lesson(TeachingActivity.class, 0)).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.rvTeaching);
        HomeworkAdapter adapter = (HomeworkAdapter) list.getAdapter();
        waitUntil(() -> adapter.getItemCount() == 4);
        int task = -1;
        // Picks the last row whose homework type is 8, the group task that is tapped below.
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getData().get(i).homework.type == 8) task = i;
        tap(list, task, ViewIds.view);
        // The start is read from the application's shadow, where this start is recorded, not from
        // the activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.edu.billflow.ui.BillFlowPlayVideoActivity", started.getComponent().getClassName());
        // The intent carries the send id gt-0001, not the gt-0002 given to the saved copies in the
        // other test.
        assertEquals("gt-0001", started.getStringExtra("sendId"));
    }
}
