/*
 * Exercises SubjectContentActivity on papers whose question list is seeded into EduDatabase's
 * subject group table before launch. The outcome is then read back from the stored group rows and
 * the StubServer tables. The first test answers a mode-5 paper and submits it through the confirm
 * dialog, then launches CourseResultActivity to see both answers uploaded and the score shown. The
 * second adds a type-7 question whose body lists x1 and x9 and expects three pages. The third runs
 * mode 6 with a countdown and lets the clock run out without a submit click.
 */
package com.edu.subject.ui.newsubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.subject.view2.ChoiceSubject;

import com.alibaba.fastjson.JSONObject;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.libsubject.core.impl.select.SelectRecyclerView;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** A past paper (mode 5) answered in the question host and submitted, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SubjectContentActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SubjectHost.start();
    }

    /** The paper's questions, as the review part stores them when it lists the paper. */
    private static void storeGroups(String paper) {
        // Each row ties one question id to the paper through hwContentId; with x1 and x2 the first
        // test expects exactly two pages.
        for (String id : new String[]{"x1", "x2"}) {
            SubjectGroupEntity group = new SubjectGroupEntity();
            group.hwContentId = paper;
            group.subjectId = id;
            EduDatabase.getSingleton().subjectGroupDao().insert(group);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void paperIsAnsweredJudgedAndSubmitted() throws Exception {
        // Seeded before the activity is built, so the rows already exist when it starts loading
        // the paper.
        storeGroups("paper1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectContentActivity.class)
                .putExtra("sendId", "paper1").putExtra("courseId", "c1").putExtra("taskName", "模拟卷")
                .putExtra("subjectType", 5).putExtra("title", "模拟卷");
        SubjectContentActivity activity = Robolectric.buildActivity(SubjectContentActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        SubjectHost.waitUntil(() -> !SubjectHost.find(root, ChoiceSubject.class).isEmpty());
        // Two pages, one for each stored group row (x1 and x2).
        assertEquals(2, SubjectHost.find(root, androidx.viewpager2.widget.ViewPager2.class).get(0).getAdapter().getItemCount());

        // answer the single choice right (o1); the judgement stays unanswered
        RecyclerView options = SubjectHost.find(SubjectHost.find(root, ChoiceSubject.class).get(0), SelectRecyclerView.class).get(0);
        // Lets the options list bind its holders so position 0 (option o1) can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        options.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Submit shows a confirmation dialog; idling lets it appear so getLatestDialog returns it,
        // and its confirm button performs the submission.
        activity.findViewById(ViewIdConstants.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.btn_confirm_papers).performClick();
        // The page finishing is the sign that submission completed; the checks below read what it
        // stored.
        SubjectHost.waitUntil(activity::isFinishing);

        SubjectGroupEntity x1 = EduDatabase.getSingleton().subjectGroupDao().getByNodeIdAndSubjectId("paper1", "x1");
        // x1 keeps answer o1 with its 2 points and state 2, while the untouched x2 is expected to
        // end in state 3.
        assertEquals("o1", x1.uAnswer);
        assertEquals(2f, x1.uScore, 0.001f);
        assertEquals(2, x1.state);
        assertEquals(3, EduDatabase.getSingleton().subjectGroupDao().getByNodeIdAndSubjectId("paper1", "x2").state);

        // the result screen the paper routes to uploads the judged answers and shows the score
        Intent result = new Intent(RuntimeEnvironment.getApplication(), com.edu.subject.ui.newsubject.exam.CourseResultActivity.class)
                .putExtra("upload", false).putExtra("sendId", "paper1").putExtra("courseId", "c1")
                .putExtra("showAnswer", true).putExtra("score", 2f).putExtra("countScore", 5f)
                .putExtra("taskName", "模拟卷").putExtra("subjectType", 5);
        // Built directly with upload false and the paper's figures, 2 points of 5.
        com.edu.subject.ui.newsubject.exam.CourseResultActivity resultPage =
                Robolectric.buildActivity(com.edu.subject.ui.newsubject.exam.CourseResultActivity.class, result).setup().get();
        // One uploaded row per group row, so two rows; x2 is uploaded with score 0 even though it
        // was never answered.
        SubjectHost.waitUntil(() -> server.table("answers").size() == 2);
        JSONObject stored = server.find("answers", "exerId", "x1");
        // Each uploaded row carries the student id, the paper id taken from sendId, and the judged
        // score.
        assertEquals("stu1", stored.getString("studentId"));
        assertEquals("paper1", stored.getString("paperId"));
        assertEquals(2f, stored.getFloatValue("score"), 0.001f);
        assertEquals(0f, server.find("answers", "exerId", "x2").getFloatValue("score"), 0.001f);
        // The score text starts with 2, the score extra; the result list has one entry per
        // question.
        assertTrue(((android.widget.TextView) resultPage.findViewById(ViewIdConstants.stvScore)).getText().toString().startsWith("2"));
        assertEquals(2, ((RecyclerView) resultPage.findViewById(ViewIdConstants.rvResultList)).getAdapter().getItemCount());
    }

    @Test
    public void comprehensiveWithAnUnstoredPartKeepsThePaperWhole() throws Exception {
        // Gives paper3 the group rows x1 and x2 before the comprehensive row x7 is added.
        storeGroups("paper3");
        SubjectEntity comprehensive = new SubjectEntity();
        comprehensive.serverId = "x7";
        comprehensive.type = 7;
        comprehensive.question = "综合题";
        // The comprehensive question's body lists its part ids separated by commas; x9 is not
        // inserted by this test.
        comprehensive.body = "x1,x9";
        EduDatabase.getSingleton().subjectDao().insertAll(Collections.singletonList(comprehensive));
        SubjectGroupEntity group = new SubjectGroupEntity();
        group.hwContentId = "paper3";
        group.subjectId = "x7";
        group.type = 7;
        EduDatabase.getSingleton().subjectGroupDao().insert(group);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectContentActivity.class)
                .putExtra("sendId", "paper3").putExtra("courseId", "c1").putExtra("subjectType", 5);
        SubjectContentActivity activity = Robolectric.buildActivity(SubjectContentActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        SubjectHost.waitUntil(() -> !SubjectHost.find(root, ChoiceSubject.class).isEmpty());
        // Three pages, x1, x2 and x7: the paper still opens every group row although one listed
        // part, x9, has no subject row here.
        assertEquals(3, SubjectHost.find(root, androidx.viewpager2.widget.ViewPager2.class).get(0).getAdapter().getItemCount());
    }

    @Test
    public void timedExamSubmitsByItselfWhenTimeRunsOut() throws Exception {
        storeGroups("paper2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectContentActivity.class)
                .putExtra("sendId", "paper2").putExtra("courseId", "c1").putExtra("taskName", "限时小测")
                .putExtra("subjectType", 6).putExtra("isCountDown", true);
        SubjectContentActivity activity = Robolectric.buildActivity(SubjectContentActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        SubjectHost.waitUntil(() -> !SubjectHost.find(root, ChoiceSubject.class).isEmpty());
        RecyclerView options = SubjectHost.find(SubjectHost.find(root, ChoiceSubject.class).get(0), SelectRecyclerView.class).get(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 picks option o2, the answer asserted below.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        // the server gives the paper 2 seconds
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // No submit click is made; the page is expected to finish on its own once the 3 seconds of
        // looper time pass the 2-second limit.
        SubjectHost.waitUntil(activity::isFinishing);
        SubjectGroupEntity x1 = EduDatabase.getSingleton().subjectGroupDao().getByNodeIdAndSubjectId("paper2", "x1");
        // The chosen o2 is kept but scored 0 with state 3.
        assertEquals("o2", x1.uAnswer);
        assertEquals(3, x1.state);
        assertEquals(0f, x1.uScore, 0.001f);
    }
}
