package com.edu.review.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.db.database.EduDatabase;
import com.edu.review.ResourceIds;
import com.edu.review.model.http.bean.PaperResultVo;
import com.edu.review.ui.subjectlevel.PastPapersAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Past papers: the mock papers come from the server, each with its count, and opening one fetches its question groups and shows them. */
@RunWith(RobolectricTestRunner.class)
public class PastPapersActivityTest extends ReviewHost {

    @Test
    public void paperListOpensAPaper() throws Exception {
        PastPapersActivity activity = Robolectric.buildActivity(PastPapersActivity.class).setup().get();
        RecyclerView papers = activity.findViewById(ResourceIds.rvTestPaper);
        waitUntil(() -> papers.getAdapter() != null && ((PastPapersAdapter) papers.getAdapter()).getData().size() == 3);
        // every row has its count to show, the seeded past paper's too
        for (PaperResultVo row : ((PastPapersAdapter) papers.getAdapter()).getData()) assertNotNull(row.getPaperName(), row.getExerciseCount());

        PaperResultVo paper = ((PastPapersAdapter) papers.getAdapter()).getData().get(1);
        assertEquals("模拟试卷一", paper.getPaperName());
        shadowOf(Looper.getMainLooper()).idle();
        papers.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> EduDatabase.getSingleton().subjectGroupDao().getByNodeId(paper.getPaperId()).size() == 2);
        // the paper opens with its own two questions
        assertEquals(2, questionsShown());
    }
}
