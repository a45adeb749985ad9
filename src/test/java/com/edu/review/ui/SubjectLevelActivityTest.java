/*
 * Signs student1 in, has RushLevelActivity store course rc1's level pack, then scores level kp1
 * and lets LevelResultDialog upload its stars. On the level map, kp1 must show the two-star
 * background and kp2 the no-star one. Clicking kp1 must open its result screen, and clicking kp2
 * must open the question screen with subject type 9. The level helper finds a level's row by id,
 * scrolling it into view first.
 */
package com.edu.review.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.db.data.level.SubjectLevelData;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.user2.ReviewCache;
import com.edu.review.DrawableRes;
import com.edu.review.R;
import com.edu.review.data.local.LevelCache;
import com.edu.review.ui.subjectlevel.SubjectLevelAdapter;
import com.edu.subject.dialog.LevelResultDialog;
import com.edu.subject.local.SubjectLocalSource;
import com.edu.usercontent.remote.api.LoginApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Level map: a scored level shows its stars' drawable (uploaded and read back for the signed-in student) and opens its result; an unplayed level opens its questions. */
@RunWith(RobolectricTestRunner.class)
public class SubjectLevelActivityTest extends ReviewHost {

    @Test
    public void scoredLevelShowsItsStarsAndOpensItsResult() throws Exception {
        // blockingFirst waits for the sign-in to finish before any screen is built.
        LoginApi.login("student1", "123456", "", "", "", true).blockingFirst();
        // Set before the rush screen is built; every later check is on course rc1.
        ReviewCache.getInstance().setCourseId("rc1");
        RushLevelActivity rush = Robolectric.buildActivity(RushLevelActivity.class).setup().get();
        rush.findViewById(R.id.tvLevelTest).performClick();
        // The wait needs both the dialog and its exit button. Clicking that button is what leads
        // to the levels being stored, as the wait below shows.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnExit) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        // as the app does before it opens the map: levels stored, their question links stored and the pack's update time kept
        waitUntil(() -> LevelCache.INSTANCE.countSubjectLevelsByCourse("rc1") == 2
                && EduDatabase.getSingleton().levelSubjectGroupDao().getSubjectIdsByTextbook("rc1").size() == 2
                && LevelCache.INSTANCE.getRushLevelUpdateTime("rc1") == 1700000000000L);

        // the answer screen stores the score, its result dialog the stars (7.5 of 10 = 75% = two stars) and uploads them
        SubjectLocalSource.getInstance().updateLevelScore("kp1", 7.5f, 10f, 30, 7.5f, 2);
        // The dialog gets the same score as stored just above, 7.5 of 10 with 2 stars. The upload
        // it triggers is what reaches the server's levelProgress table.
        new LevelResultDialog(rush).setData(2, 1, 1, "kp1", 0, 2, 7.5f, 10f);
        waitUntil(() -> server.find("levelProgress", "sectionId", "kp1") != null);
        // A starNumber of 2 matches the 75% score worked out above.
        assertEquals(2, server.find("levelProgress", "sectionId", "kp1").getIntValue("starNumber"));

        SubjectLevelActivity map = Robolectric.buildActivity(SubjectLevelActivity.class).setup().get();
        RecyclerView levels = map.findViewById(R.id.recyclerView);
        // The map must list the two stored levels. The extra idle lets the rows bind before their
        // backgrounds are read.
        waitUntil(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        View scored = level(levels, "kp1");
        // getCreatedFromResId reports which drawable resource the background came from, so the
        // check is on the resource and not on pixels.
        assertEquals(DrawableRes.bg_level_two_star, shadowOf(scored.findViewById(R.id.ivContainer).getBackground()).getCreatedFromResId());
        assertEquals(DrawableRes.bg_level_no_star, shadowOf(level(levels, "kp2").findViewById(R.id.ivContainer).getBackground()).getCreatedFromResId());

        scored.findViewById(R.id.levelContainer).performClick();
        // Each read from the application's shadow removes one started intent, so the two clicks
        // are checked in order.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.edu.subject.ui.newsubject.level.LSubjectResultActivity", result.getComponent().getClassName());
        level(levels, "kp2").findViewById(R.id.levelContainer).performClick();
        Intent questions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.edu.subject.ui.newsubject.SubjectContentActivity", questions.getComponent().getClassName());
        assertEquals(9, questions.getIntExtra("subjectType", 0));
    }

    /**
     * Looks a level up by id in the adapter's data, scrolls to it and idles so its view holder is
     * bound, since an off-screen position has no holder. Throws an AssertionError if no level has
     * that id.
     */
    private static View level(RecyclerView levels, String levelId) {
        SubjectLevelAdapter adapter = (SubjectLevelAdapter) levels.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            SubjectLevelData data = adapter.getData().get(i);
            if (data.getLevelId().equals(levelId)) {
                levels.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return levels.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no level " + levelId);
    }
}
