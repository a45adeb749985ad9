package com.edu.review.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.user2.ReviewCache;
import com.edu.review.R;
import com.edu.review.data.local.LevelCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rush levels: the course's level pack is downloaded and unpacked into the local levels, and the map shows them. */
@RunWith(RobolectricTestRunner.class)
public class RushLevelActivityTest extends ReviewHost {

    @Test
    public void levelPackIsDownloadedAndTheMapShowsItsLevels() throws Exception {
        ReviewCache.getInstance().setCourseId("rc1");
        RushLevelActivity activity = Robolectric.buildActivity(RushLevelActivity.class).setup().get();
        activity.findViewById(R.id.tvLevelTest).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnExit) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.btnExit).performClick();

        // the pack's chapters became levels, and its rush.json linked each level to its exercise
        // and the pack's update time is kept, so the next check finds nothing newer
        waitUntil(() -> LevelCache.INSTANCE.countSubjectLevelsByCourse("rc1") == 2
                && EduDatabase.getSingleton().levelSubjectGroupDao().getSubjectIdsByTextbook("rc1").size() == 2
                && LevelCache.INSTANCE.getRushLevelUpdateTime("rc1") == 1700000000000L);

        SubjectLevelActivity map = Robolectric.buildActivity(SubjectLevelActivity.class).setup().get();
        RecyclerView levels = map.findViewById(R.id.recyclerView);
        waitUntil(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
