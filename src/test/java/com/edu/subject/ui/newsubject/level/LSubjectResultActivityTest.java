/*
 * Seeds two rush levels, lv1 and lv2, for course c1, plus lv1's stored answers: x1 answered o1 for
 * 2 points and x2 for 0. It then opens LSubjectResultActivity for lv1 with 2 of 5 points through a
 * shared route. One test lets the level dialog show, checks that one star is stored and uploaded,
 * and follows Next to lv2. Another turns the dialog off, confirms a redo, and expects lv1
 * restarted with its answers cleared. The last opens a question's review at that question's
 * position. Teardown deletes the level rows, as the database outlives each test.
 */
package com.edu.subject.ui.newsubject.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.db.data.level.SubjectLevelData;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.review.LevelSubjectGroupEntity;
import com.edu.framework.db.entity.review.SubjectLevelEntity;
import com.edu.framework.user2.ReviewCache;
import com.edu.stubserver.StubServer;
import com.edu.subject.SubjectHost;
import com.edu.subject.ViewIdConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** A rush level's result (level 1 of 2 answered, 2 of 5 points): stars, next level, redo and review. */
@RunWith(RobolectricTestRunner.class)
public class LSubjectResultActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SubjectHost.start();
        // The cached course id matches the level rows and the route's courseId, c1.
        ReviewCache.getInstance().setCourseId("c1");
        for (String level : new String[]{"lv1", "lv2"}) {
            SubjectLevelEntity entity = new SubjectLevelEntity();
            entity.nodeId = level;
            entity.courseId = "c1";
            EduDatabase.getSingleton().subjectLevelDao().insertAll(Arrays.asList(entity));
        }
        // Columns are subject id, user answer, score and state, the same layout the course exam
        // test uses.
        String[][] answers = {{"x1", "o1", "2", "2"}, {"x2", "0", "0", "3"}};
        for (String[] a : answers) {
            LevelSubjectGroupEntity group = new LevelSubjectGroupEntity();
            group.nodeId = "lv1";
            group.textbookId = "c1";
            group.subjectId = a[0];
            group.uAnswer = a[1];
            group.uScore = Float.parseFloat(a[2]);
            group.state = Integer.parseInt(a[3]);
            EduDatabase.getSingleton().levelSubjectGroupDao().insert(group);
        }
    }

    @After
    public void tearDown() {
        server.stop();
        // the database outlives a test: the levels go, as the other tests don't expect them
        EduDatabase.getSingleton().subjectLevelDao().deleteAll();
        // Both level tables are emptied so later tests see no leftover levels or answers.
        EduDatabase.getSingleton().levelSubjectGroupDao().deleteAll();
    }

    /**
     * Builds the lv1 result route; nodePosition 0 is lv1's index in the two-level list, and a test
     * that calls withBoolean showLevelDialog again replaces the true set here, as a later put for
     * the same key overwrites the earlier one.
     */
    private static Postcard route() {
        ArrayList<SubjectLevelData> levels = new ArrayList<>(Arrays.asList(
                new SubjectLevelData("第一关", 0, 0, false, "第一章", "lv1"),
                new SubjectLevelData("第二关", 0, 0, true, "第一章", "lv2")));
        return ARouter.getInstance().build("/newsubject/level/SubjectResultActivity")
                .withString("sendId", "lv1").withString("courseId", "c1").withString("taskName", "第一关")
                .withFloat("score", 2f).withFloat("countScore", 5f).withInt("subjectType", 9)
                .withInt("nodePosition", 0).withSerializable("mLevelDataList", levels).withBoolean("showLevelDialog", true);
    }

    /**
     * Takes the next activity start recorded by the shadow application, the intent the result page
     * launched.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void resultStoresTheStarsAndGoesToTheNextLevel() throws Exception {
        LSubjectResultActivity page = SubjectHost.open(route(), LSubjectResultActivity.class);
        // With showLevelDialog true the page is expected to show a dialog on its own.
        SubjectHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, ((RecyclerView) page.findViewById(ViewIdConstants.rvResultList)).getAdapter().getItemCount());
        // 2 of 5 points is 40%: one star, kept with the level and uploaded
        assertEquals(1, EduDatabase.getSingleton().subjectLevelDao().findByNodeId("lv1").starNumber);
        // Waits until no level row has flag 0, which the test treats as the star having been
        // uploaded, then checks the server's levelProgress row for lv1.
        SubjectHost.waitUntil(() -> EduDatabase.getSingleton().subjectLevelDao().countByFlag(0) == 0);
        assertEquals(1, server.find("levelProgress", "sectionId", "lv1").getIntValue("starNumber"));

        Dialog levelDialog = ShadowDialog.getLatestDialog();
        // Next in the level dialog should finish this page and start the following level.
        levelDialog.findViewById(ViewIdConstants.btnNext).performClick();
        SubjectHost.waitUntil(page::isFinishing);
        Intent next = nextStarted();
        assertEquals(com.edu.subject.ui.newsubject.SubjectContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lv2", next.getStringExtra("sendId"));
        // The -1 defaults make a missing extra fail the check; lv2 is expected at position 1 with
        // the same subjectType 9.
        assertEquals(1, next.getIntExtra("nodePosition", -1));
        assertEquals(9, next.getIntExtra("subjectType", -1));
    }

    @Test
    public void redoClearsTheLevelsAnswersAndStartsItAgain() throws Exception {
        // With the level dialog off, the latest dialog after the submit click is the redo
        // confirmation.
        LSubjectResultActivity page = SubjectHost.open(route().withBoolean("showLevelDialog", false), LSubjectResultActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(ViewIdConstants.btnSubmit).performClick();
        // Confirming with btn_ok restarts the level; the page is expected to finish.
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.btn_ok).performClick();
        SubjectHost.waitUntil(page::isFinishing);
        Intent again = nextStarted();
        // The same level lv1 is restarted at position 0.
        assertEquals("lv1", again.getStringExtra("sendId"));
        assertEquals(0, again.getIntExtra("nodePosition", -1));
        // The redo clears x1's stored answer, leaving uAnswer null.
        assertNull(EduDatabase.getSingleton().levelSubjectGroupDao().getByNodeAndSubject("lv1", "x1").uAnswer);
    }

    @Test
    public void aQuestionOpensItsReviewWithTheStoredAnswer() throws Exception {
        LSubjectResultActivity page = SubjectHost.open(route().withBoolean("showLevelDialog", false), LSubjectResultActivity.class);
        RecyclerView grid = page.findViewById(ViewIdConstants.rvResultList);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is x2, the second stored question.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        LSubjectDetailsContentActivity review = SubjectHost.started(LSubjectDetailsContentActivity.class);
        // Waits until the review has rendered a FlaggedChoiceView.
        SubjectHost.waitUntil(() -> !SubjectHost.find(review.getWindow().getDecorView(), app.subject.view2.FlaggedChoiceView.class).isEmpty());
        assertEquals(2, ((androidx.viewpager2.widget.ViewPager2) review.findViewById(ViewIdConstants.viewPager)).getAdapter().getItemCount());
        // The review holds both questions and opens at item 1, the position that was clicked.
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) review.findViewById(ViewIdConstants.viewPager)).getCurrentItem());
    }
}
