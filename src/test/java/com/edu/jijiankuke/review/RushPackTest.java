package com.edu.jijiankuke.review;

import static com.edu.jijiankuke.MainHost.signIn;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.subject.view2.ChoiceSubject;

import com.alibaba.fastjson.JSONObject;
import com.edu.framework.db.data.level.SubjectLevelData;
import com.edu.framework.db.database.EduDatabase;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.jijiankuke.main.ui.MainActivity;
import com.edu.libsubject.core.impl.select.SelectRecyclerView;
import com.edu.review.common.dialog.UpdateZipDialog;
import com.edu.review.data.local.LevelCache;
import com.edu.review.ui.RushLevelActivity;
import com.edu.review.ui.SubjectLevelActivity;
import com.edu.review.ui.subjectlevel.SubjectLevelAdapter;
import com.edu.stubserver.StubServer;
import com.edu.subject.SubjectHost;
import com.edu.subject.ViewIdConstants;
import com.edu.subject.ui.newsubject.SubjectContentActivity;
import com.edu.subject.ui.newsubject.level.LSubjectResultActivity;
import com.edu.usercontent.StartHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Rush levels from sign-in: the review tab's 闯关 downloads the course's pack, its levels are answered, and an updated pack is downloaded again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class RushPackTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StartHost.startServer();
        main = StartHost.open(MainActivity.class, signIn(server));
        // the sandbox keeps the app's database between tests: each starts with no level pack of the course stored
        LevelCache.INSTANCE.saveCourseKnowledge("rc1", null);
        LevelCache.INSTANCE.updateLevelUpdateTime("rc1", 0);
        waitUntil(() -> main.findViewById(R.id.rbReviewTab) != null);
        main.findViewById(R.id.rbReviewTab).performClick();
    }

    @After
    public void tearDown() {
        StartHost.close(server);
    }

    @Test
    public void seededPackShowsItsLevelsAndAnAnsweredLevelMovesItsStars() throws Exception {
        RecyclerView levels = openLevels(openRush()).findViewById(com.edu.review.R.id.recyclerView);
        waitUntil(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() == 2);
        level(levels, "kp1").findViewById(com.edu.review.R.id.levelContainer).performClick();
        SubjectContentActivity questions = StartHost.open(SubjectContentActivity.class, next("SubjectContentActivity"));
        View root = questions.getWindow().getDecorView();
        waitUntil(() -> !SubjectHost.find(root, ChoiceSubject.class).isEmpty());
        RecyclerView options = SubjectHost.find(SubjectHost.find(root, ChoiceSubject.class).get(0), SelectRecyclerView.class).get(0);
        shadowOf(Looper.getMainLooper()).idle();
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        questions.findViewById(ViewIdConstants.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.btn_confirm_papers).performClick();

        // the right answer (5 of 5) gives the level three stars, which the result screen sends to the server
        StartHost.open(LSubjectResultActivity.class, next("LSubjectResultActivity"));
        waitUntil(() -> server.find("levelProgress", "sectionId", "kp1") != null);
        assertEquals(3, server.find("levelProgress", "sectionId", "kp1").getIntValue("starNumber"));
    }

    @Test
    public void anUpdatedPackIsDownloadedAgain() throws Exception {
        RushLevelActivity rush = openRush();
        openLevels(rush);
        assertEquals(2, EduDatabase.getSingleton().levelSubjectGroupDao().getSubjectIdsByTextbook("rc1").size());

        // the school adds a question to the second level and the pack's time moves on
        JSONObject pack = server.find("rushPacks", "textBookId", "rc1");
        pack.put("updateTime", 1800000000000L);
        pack.getJSONArray("exerciseContent").add(JSONObject.parseObject("{\"exercise\": {\"id\": \"re3\", \"type\": 3, "
                + "\"question\": \"负债是现时义务。\", \"ask\": \"1\", \"score\": 5, \"scoreRule\": 1, \"facility\": 1}}"));
        pack.getJSONArray("exerciseKnowledge").add(JSONObject.parseObject("{\"exerciseId\": \"re3\", \"kpId\": \"kp2\", \"time\": 1800000000000}"));
        // back on the rush screen, 闯关 again
        openLevels(rush);
        assertEquals(3, EduDatabase.getSingleton().levelSubjectGroupDao().getSubjectIdsByTextbook("rc1").size());
        assertNotNull(EduDatabase.getSingleton().subjectDao().getByServerId("re3"));
        assertEquals(1800000000000L, LevelCache.INSTANCE.getRushLevelUpdateTime("rc1"));
    }

    private RushLevelActivity openRush() throws Exception {
        main.findViewById(R.id.tvEmigrated).performClick();
        RushLevelActivity rush = StartHost.open(RushLevelActivity.class, next("RushLevelActivity"));
        // the course list comes from the server, and the first course is picked
        waitUntil(() -> "rc1".equals(com.edu.framework.user2.ReviewCache.getInstance().getCourseId()));
        return rush;
    }

    /** Its start button, the update dialog confirmed: the level map that opens once the pack is stored. */
    private static SubjectLevelActivity openLevels(RushLevelActivity rush) throws Exception {
        rush.findViewById(com.edu.review.R.id.tvLevelTest).performClick();
        // the check for a newer pack runs under a loading dialog; then the update dialog asks
        waitUntil(() -> update() != null);
        update().findViewById(com.edu.review.R.id.btnExit).performClick();
        return StartHost.open(SubjectLevelActivity.class, next("SubjectLevelActivity"));
    }

    private static Dialog update() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UpdateZipDialog && d.isShowing()) return d;
        return null;
    }

    /** The next screen the app starts, once it has (its server round trips may come first). */
    private static Intent next(String screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().endsWith("." + screen)) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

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
