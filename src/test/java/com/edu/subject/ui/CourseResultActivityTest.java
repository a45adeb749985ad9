/*
 * Seeds two questions, choice k1 and judgement k2, and their answered subject groups under send id
 * task-send-9, then opens CourseResultActivity by route. The screen must upload both answers to
 * the server, hide the submit button and show one right answer. Clicking the second grid cell must
 * open CourseDetailsContentActivity with both questions in its pager, already on the second.
 */
package com.edu.subject.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.subject.view2.FlaggedChoiceView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.stubserver.StubServer;
import com.edu.subject.SubjectHost;
import com.edu.subject.ViewIdConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A course task's result (the old pair, from the teaching screen): the answers upload, and a question opens its review. */
@RunWith(RobolectricTestRunner.class)
public class CourseResultActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SubjectHost.start();
        SubjectEntity choice = new SubjectEntity();
        choice.serverId = "k1";
        choice.type = 1;
        choice.score = 2;
        // The choice body is a JSON array of options, each with an id and text; answer a is the id
        // of the first option.
        choice.body = "[{\"id\":\"a\",\"text\":\"借\"},{\"id\":\"b\",\"text\":\"贷\"}]";
        choice.answer = "a";
        SubjectEntity judgement = new SubjectEntity();
        judgement.serverId = "k2";
        judgement.type = 3;
        judgement.score = 3;
        judgement.answer = "1";
        EduDatabase.getSingleton().subjectDao().insertAll(Arrays.asList(choice, judgement));
        // Each row holds the question id, the student's answer, the score given and a state: k1
        // answered a for 2 points, and k2 answered 0 for 0 points.
        String[][] answers = {{"k1", "a", "2", "2"}, {"k2", "0", "0", "3"}};
        for (String[] a : answers) {
            SubjectGroupEntity group = new SubjectGroupEntity();
            group.hwContentId = "task-send-9";
            group.subjectId = a[0];
            group.uAnswer = a[1];
            // Score and state are parsed from strings so that both rows fit in one String table.
            group.uScore = Float.parseFloat(a[2]);
            group.state = Integer.parseInt(a[3]);
            EduDatabase.getSingleton().subjectGroupDao().insert(group);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void resultUploadsTheAnswersAndOpensTheReview() throws Exception {
        // upload is false, and score 2 of countScore 5 is k1's 2 plus k2's 3.
        CourseResultActivity page = SubjectHost.open(ARouter.getInstance().build("/subject/CourseResultActivity")
                .withBoolean("upload", false).withString("serverId", "task-9").withString("courseId", "c1")
                .withString("sendId", "task-send-9").withBoolean("showAnswer", true).withInt("taskType", 0)
                .withFloat("score", 2f).withFloat("countScore", 5f).withString("taskName", "第二章作业")
                .withBoolean("updateScore", false), CourseResultActivity.class);
        // There are two rows, one per seeded group, each keyed by its question id in exerId.
        SubjectHost.waitUntil(() -> server.table("answers").size() == 2);
        assertEquals("stu1", server.find("answers", "exerId", "k1").getString("studentId"));
        assertEquals("task-send-9", server.find("answers", "exerId", "k2").getString("paperId"));
        // The wrong judgement is uploaded with a score of 0, not left out.
        assertEquals(0f, server.find("answers", "exerId", "k2").getFloatValue("score"), 0.001f);
        View submit = page.findViewById(ViewIdConstants.btnSubmit);
        // The submit button must end up gone.
        SubjectHost.waitUntil(() -> submit.getVisibility() == View.GONE);
        // One right answer out of two, since only k1 scored.
        assertTrue(((android.widget.TextView) page.findViewById(ViewIdConstants.stvRightNum)).getText().toString().endsWith("1 道"));

        RecyclerView grid = page.findViewById(ViewIdConstants.rvResultList);
        // Idling for a second lets delayed layout work run, so position 1 has a view holder.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // started throws unless the next started intent is for this class.
        CourseDetailsContentActivity review = SubjectHost.started(CourseDetailsContentActivity.class);
        SubjectHost.waitUntil(() -> !SubjectHost.find(review.getWindow().getDecorView(), FlaggedChoiceView.class).isEmpty());
        ViewPager2 pager = review.findViewById(ViewIdConstants.viewPager);
        assertEquals(2, pager.getAdapter().getItemCount());
        // Position 1 in the grid is k2, and the review pager must open on that same index.
        assertEquals(1, pager.getCurrentItem());
    }
}
