/*
 * Seeds a signed-in student, a choice j1 worth 2 and a judgement j2 worth 3, and their stored
 * answers under jexam-1. It then opens JCourseSubjectResultActivity through ARouter with upload
 * false. The test expects both answers uploaded with the student and paper ids, the submit button
 * to hide, and a two-item result grid with a right count of 1. A click on the first item should
 * open JCourseSubjectDetailsContentActivity showing both questions.
 */
package com.edu.subject.ui.newsubject.jcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.subject.view2.ChoiceSubject;

import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.framework.view.SpannableTextView;
import com.edu.stubserver.StubServer;
import com.edu.subject.SubjectHost;
import com.edu.subject.ViewIdConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A course exam (mode 11) answered on this device: its result uploads the answers, counts them, and opens the review. */
@RunWith(RobolectricTestRunner.class)
public class JCourseSubjectResultActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SubjectHost.start();
        SubjectHost.signIn("student1", "123456");
        SubjectEntity choice = new SubjectEntity();
        choice.serverId = "j1";
        choice.type = 1;
        choice.score = 2;
        choice.body = "[{\"id\":\"a\",\"text\":\"借\"},{\"id\":\"b\",\"text\":\"贷\"}]";
        choice.answer = "a";
        SubjectEntity judgement = new SubjectEntity();
        judgement.serverId = "j2";
        judgement.type = 3;
        judgement.score = 3;
        judgement.answer = "1";
        EduDatabase.getSingleton().subjectDao().insertAll(Arrays.asList(choice, judgement));
        // Each row is subject id, user answer, score and state: j1 answered a for its 2 points
        // with state 2, j2 answered 0 against correct 1 for 0 points with state 3, giving the 2 of
        // 5 passed as extras.
        String[][] answers = {{"j1", "a", "2", "2"}, {"j2", "0", "0", "3"}};
        for (String[] a : answers) {
            SubjectGroupEntity group = new SubjectGroupEntity();
            group.hwContentId = "jexam-1";
            group.subjectId = a[0];
            group.uAnswer = a[1];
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
        // The course exam route takes semesterId and examName, not the courseId and taskName the
        // other result pages use.
        JCourseSubjectResultActivity page = SubjectHost.open(ARouter.getInstance().build("/newsubject/jcourse/JCourseSubjectResultActivity")
                .withBoolean("upload", false).withString("sendId", "jexam-1").withString("semesterId", "sem-1")
                .withBoolean("showAnswer", true).withFloat("score", 2f).withFloat("countScore", 5f)
                .withString("examName", "期末考试").withInt("subjectType", 11), JCourseSubjectResultActivity.class);
        SubjectHost.waitUntil(() -> server.table("answers").size() == 2);
        // The uploaded studentId is expected to be 1, not the name passed to signIn, and paperId
        // is the sendId jexam-1.
        assertEquals("1", server.find("answers", "exerId", "j1").getString("studentId"));
        assertEquals("jexam-1", server.find("answers", "exerId", "j1").getString("paperId"));
        assertEquals(2f, server.find("answers", "exerId", "j1").getFloatValue("score"), 0.001f);
        View submit = page.findViewById(ViewIdConstants.btnSubmit);
        // The submit button is expected to go GONE once the upload has gone through.
        SubjectHost.waitUntil(() -> submit.getVisibility() == View.GONE);
        RecyclerView grid = page.findViewById(ViewIdConstants.rvResultList);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The right count is expected to end with 1, as only j1 earned its points.
        assertTrue(((SpannableTextView) page.findViewById(ViewIdConstants.stvRightNum)).getText().toString().endsWith("1 道"));

        // Lets the grid bind its holders so position 0 can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Fetches the review page the grid click started.
        JCourseSubjectDetailsContentActivity review = SubjectHost.started(JCourseSubjectDetailsContentActivity.class);
        SubjectHost.waitUntil(() -> !SubjectHost.find(review.getWindow().getDecorView(), ChoiceSubject.class).isEmpty());
        // The review pages through both questions of the exam, not only the clicked one.
        assertEquals(2, ((ViewPager2) review.findViewById(ViewIdConstants.viewPager)).getAdapter().getItemCount());
    }
}
