/*
 * Seeds two subject groups, x1 and x2, under send id task-send-1 and opens CourseContentActivity
 * for that send id and course c1. Once a ChoiceSubject view appears, clicking favourite must add a
 * favourites row on the server for x1, with course c1 and student stu1. Clicking again must remove
 * that row and leave the table empty.
 */
package com.edu.subject.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.subject.view2.ChoiceSubject;

import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.stubserver.StubServer;
import com.edu.subject.SubjectHost;
import com.edu.subject.ViewIdConstants;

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

    /**
     * Started by SubjectHost.start in setUp and stopped in tearDown, so each test gets its own
     * server tables.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SubjectHost.start();
        // Each group carries only the send id and a question id; the screen loads its questions
        // through this send id.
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
        // A ChoiceSubject in the decor view means a question is rendered, so the favourite button
        // has a question to act on; x1 is the one expected.
        SubjectHost.waitUntil(() -> !SubjectHost.find(root, ChoiceSubject.class).isEmpty());

        activity.findViewById(ViewIdConstants.btnFavorite).performClick();
        SubjectHost.waitUntil(() -> server.find("favourites", "objectId", "x1") != null);
        // studentId is stu1 because SubjectHost.start stores that user id.
        assertEquals("c1", server.find("favourites", "objectId", "x1").getString("courseId"));
        assertEquals("stu1", server.find("favourites", "objectId", "x1").getString("studentId"));

        // Idling lets the first toggle's UI update finish before the second click, so that click
        // removes the favourite.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(ViewIdConstants.btnFavorite).performClick();
        SubjectHost.waitUntil(() -> server.find("favourites", "objectId", "x1") == null);
        // The table must be empty, not just free of x1, so the second click added no other row.
        assertTrue(server.table("favourites").isEmpty());
    }
}
