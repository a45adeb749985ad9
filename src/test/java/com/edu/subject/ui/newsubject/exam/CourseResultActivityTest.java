/*
 * Seeds one judged question r1 under exam exam-9, makes the exercise-submit endpoint fail, and
 * opens CourseResultActivity with upload false. The test expects the submit button to stay
 * visible, nothing to reach the server, and the local answer to remain. After the regular
 * SubjectEndpoints are registered again, one click on the button uploads r1 with its score and the
 * button is expected to go GONE.
 */
package com.edu.subject.ui.newsubject.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.stubserver.StubServer;
import com.edu.stubserver.SubjectEndpoints;
import com.edu.subject.SubjectHost;
import com.edu.subject.ViewIdConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/** An exam's result screen whose upload the server refuses: the answers stay for a retry. */
@RunWith(RobolectricTestRunner.class)
public class CourseResultActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SubjectHost.start();
        // an exam already answered and judged on this device
        SubjectEntity question = new SubjectEntity();
        question.serverId = "r1";
        question.type = 1;
        question.score = 2;
        // The body is a JSON array of two options with ids a and b; the answer a matches the
        // stored uAnswer, so the row carries the full 2 points.
        question.body = "[{\"id\":\"a\",\"text\":\"借\"},{\"id\":\"b\",\"text\":\"贷\"}]";
        question.answer = "a";
        EduDatabase.getSingleton().subjectDao().insertAll(Collections.singletonList(question));
        SubjectGroupEntity group = new SubjectGroupEntity();
        group.hwContentId = "exam-9";
        group.subjectId = "r1";
        group.uAnswer = "a";
        group.uScore = 2;
        // State 2, the value the other tests give to an answer that earned its points.
        group.state = 2;
        EduDatabase.getSingleton().subjectGroupDao().insert(group);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refusedUploadKeepsTheAnswersForARetry() throws Exception {
        // Every exercise upload now throws Fail with code 0 and a message, so the page's first
        // upload attempt is refused.
        server.post("/v3xbox/app/v430/student/submit/exercises", r -> {
            throw new StubServer.Fail(0, "考试已结束");
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseResultActivity.class)
                .putExtra("upload", false).putExtra("sendId", "exam-9").putExtra("courseId", "c1")
                .putExtra("score", 2f).putExtra("countScore", 2f).putExtra("taskName", "期中考试").putExtra("subjectType", 6);
        CourseResultActivity page = Robolectric.buildActivity(CourseResultActivity.class, intent).setup().get();
        View submit = page.findViewById(ViewIdConstants.btnSubmit);
        // Two seconds of main looper time let the refused request and its handling finish before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertTrue(server.table("answers").isEmpty());
        // The refusal must not clear the local row: uAnswer a is still stored for the retry.
        assertEquals("a", EduDatabase.getSingleton().subjectGroupDao().getByNodeIdAndSubjectId("exam-9", "r1").uAnswer);

        // the server takes answers again: the button uploads what was kept
        new SubjectEndpoints().register(server);
        submit.performClick();
        SubjectHost.waitUntil(() -> !server.table("answers").isEmpty());
        // The retried upload carries r1's stored 2 points, and the button is expected to hide once
        // it succeeds.
        assertEquals(2f, server.find("answers", "exerId", "r1").getFloatValue("score"), 0.001f);
        SubjectHost.waitUntil(() -> submit.getVisibility() == View.GONE);
    }
}
