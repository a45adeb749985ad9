/*
 * Tests the main screen's review tab against a stub server. After signing in and building
 * MainActivity, the first test checks the exam list, the average and the count. It then taps each
 * of four entries and checks which screen starts, and finally empties the past-papers table to get
 * a toast and no screen. The second test opens the second exam from the list and checks that its
 * question screen has four pages. Between steps, started drains Robolectric's started-activity
 * queue so each check sees only what its tap started.
 */
package com.edu.jijiankuke.review;

import static com.edu.jijiankuke.MainHost.rows;
import static com.edu.jijiankuke.MainHost.signIn;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.db.entity.task.ExamEntity;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.jijiankuke.main.ui.MainActivity;
import com.edu.stubserver.StubServer;
import com.edu.subject.ViewIdConstants;
import com.edu.subject.ui.newsubject.SubjectContentActivity;
import com.edu.usercontent.StartHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The review tab of the main screen against the stand-in server: statistics, past exams and its four screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class ReviewTabTest {
    /**
     * Fresh for each test and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Takes intents until the queue is empty and returns the class name of the last one with a
     * component, or null when nothing was started; the queue is left empty either way.
     */
    private static String started() {
        Intent next;
        String last = null;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) last = next.getComponent().getClassName();
        }
        return last;
    }

    @Test
    public void theReviewTabShowsTheScoresAndOpensItsFourScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(server)).setup().get();
        // Polled in case the tab button is not there right after setup.
        waitUntil(() -> main.findViewById(R.id.rbReviewTab) != null);
        main.findViewById(R.id.rbReviewTab).performClick();
        List<?> exams = rows(main.findViewById(R.id.rvExaminationList));
        assertEquals(2, exams.size());
        assertEquals("基础会计模拟卷一", ((ExamEntity) exams.get(0)).examName);
        // The average is polled because it fills in after the list; only its leading "80" is
        // checked.
        waitUntil(() -> ((TextView) main.findViewById(R.id.tvAverage)).getText().toString().startsWith("80"));
        assertEquals("1", ((TextView) main.findViewById(R.id.tvCount)).getText().toString());
        // Clears the starts made while opening the main screen.
        started();

        main.findViewById(R.id.tvIntelligentPush).performClick();
        // Each of these three taps is checked at once, so its screen must start synchronously.
        assertEquals("com.edu.review.ui.IntelligentPushActivity", started());
        main.findViewById(R.id.tvEmigrated).performClick();
        assertEquals("com.edu.review.ui.RushLevelActivity", started());
        main.findViewById(R.id.tvReport).performClick();
        assertEquals("com.edu.review.ui.WeeklyReportActivity", started());
        main.findViewById(R.id.tvPastPapers).performClick();
        // Polled, unlike the three before, so the past-papers screen may start after a load.
        waitUntil(() -> "com.edu.review.ui.PastPapersActivity".equals(started()));

        // With no papers served, the same tap must show a toast instead of a screen.
        server.table("simulatePapers").clear();
        main.findViewById(R.id.tvPastPapers).performClick();
        waitUntil(() -> "暂无历年真题".equals(ShadowToast.getTextOfLatestToast()));
        // Null from started means the tap started no activity.
        assertEquals(null, started());
    }

    @Test
    public void anExamNotYetAnsweredOpensWithItsQuestions() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(server)).setup().get();
        waitUntil(() -> main.findViewById(R.id.rbReviewTab) != null);
        main.findViewById(R.id.rbReviewTab).performClick();
        RecyclerView list = main.findViewById(R.id.rvExaminationList);
        // The second row is exam rv2, the one not yet answered.
        assertEquals("rv2", ((ExamEntity) rows(list).get(1)).sendId);
        started();
        BaseQuickAdapter<?, ?> exams = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // A new plain View is passed as the clicked view, with position 1.
        exams.getOnItemClickListener().onItemClick(exams, new View(main), 1);
        Intent[] next = new Intent[1];
        // The intent is captured in a one-slot array from inside the polled lambda.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        SubjectContentActivity exam = Robolectric.buildActivity(SubjectContentActivity.class, next[0]).setup().get();
        ViewPager2 pager = exam.findViewById(ViewIdConstants.viewPager);
        // Stops waiting if the screen finishes instead of loading, rather than hanging.
        waitUntil(() -> exam.isFinishing() || pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0);
        // The exam must have four questions.
        assertEquals(4, pager.getAdapter().getItemCount());
    }
}
