/*
 * Opens TestContentActivity through ARouter with course id task-1, subject id x1 and userAnswer
 * false, then waits for its choice question to render. It clicks the option at adapter position 1
 * and checks that the question's analysis block becomes visible and holds the expected explanation
 * text. The StubServer from SubjectHost.start is created before each test and stopped after it, so
 * every test runs against its own server.
 */
package com.edu.subject.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.subject.view2.ChoiceSubject;

import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.libsubject.core.impl.select.SelectRecyclerView;
import com.edu.stubserver.StubServer;
import com.edu.subject.SubjectHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A wrong question redone from the error book: it is downloaded, answered, judged on the spot with its analysis. */
@RunWith(RobolectricTestRunner.class)
public class TestContentActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SubjectHost.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void wrongQuestionIsRedoneAndJudged() throws Exception {
        TestContentActivity page = SubjectHost.open(ARouter.getInstance().build("/subject/TestContentActivity")
                .withString("courseId", "task-1").withString("subjectId", "x1").withBoolean("userAnswer", false),
                TestContentActivity.class);
        View root = page.getWindow().getDecorView();
        // The question is not there right after opening, so this polls until at least one
        // ChoiceSubject is in the view tree; find is called again below because the list taken
        // before the wait could be empty.
        SubjectHost.waitUntil(() -> !SubjectHost.find(root, ChoiceSubject.class).isEmpty());
        ChoiceSubject question = SubjectHost.find(root, ChoiceSubject.class).get(0);
        RecyclerView options = SubjectHost.find(question, SelectRecyclerView.class).get(0);
        // Idling first lets the RecyclerView lay out, since findViewHolderForAdapterPosition
        // returns null for a position with no bound holder.
        shadowOf(Looper.getMainLooper()).idle();
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idles again so work the click posts to the main looper runs before the assertions read
        // the analysis views.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, question.findViewById(app.ui.dimen.ViewIds.layoutAnalysis).getVisibility());
        assertTrue(((TextView) question.findViewById(app.ui.dimen.ViewIds.tvAnalysis)).getText().toString().contains("资产类增加记借方"));
    }
}
