/*
 * Tests the error book and the favourites, reached from MainActivity's mine tab. setUp starts the
 * server, builds MainActivity from the intent that signIn returns, and selects the mine tab. Each
 * test taps an entry and fetches the recorded intent with started. It then builds the target
 * activity from that intent and clicks list rows with tap. favourite inserts rows straight into
 * the server's favourites table before the screens load them. Deletes are confirmed through the
 * dialog's btnExit and checked on the server's tables.
 */
package com.edu.jijiankuke.fgmine;

import static com.edu.jijiankuke.MainHost.rows;
import static com.edu.jijiankuke.MainHost.signIn;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.db.data.mine.ErrorContentDto;
import com.edu.framework.db.data.mine.FavoriteMaterialDto;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.jijiankuke.fgmine.ui.ErrorBookActivity;
import com.edu.jijiankuke.fgmine.ui.ErrorBookContentActivity;
import com.edu.jijiankuke.fgmine.ui.fav.CollectingTabActivity;
import com.edu.jijiankuke.fgmine.ui.records.CollectionPagerAdapter;
import com.edu.jijiankuke.main.ui.MainActivity;
import com.edu.stubserver.StubServer;
import com.edu.usercontent.StartHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The error book and the favourites, reached from the mine tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class MineRecordsTest {
    private StubServer server;
    /**
     * Built in setUp with the mine tab already selected, so each test can tap the tab's entries
     * right away.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StartHost.startServer();
        main = Robolectric.buildActivity(MainActivity.class, signIn(server)).setup().get();
        // The tab button can be missing at first, so it is awaited before the click.
        waitUntil(() -> main.findViewById(R.id.rbMineTab) != null);
        main.findViewById(R.id.rbMineTab).performClick();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The next started activity of the given class (the intents before it are passed over). */
    static Intent started(String className) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // The class name is matched by suffix. For example, "ErrorBookActivity" does not match
            // ErrorBookContentActivity, because that name ends in "ContentActivity".
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith(className)) return next;
        }
        throw new AssertionError(className + " was not started");
    }

    /** Taps a list's first row, laid out as on screen. */
    static void tap(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void theErrorBookListsAWrongAnswerRedoesItAndDeletesIt() throws Exception {
        main.findViewById(R.id.tvErrorBook).performClick();
        // Building the activity from the recorded intent keeps the extras that the mine tab put
        // into it.
        ErrorBookActivity book = Robolectric.buildActivity(ErrorBookActivity.class, started("ErrorBookActivity")).setup().get();
        waitUntil(() -> book.findViewById(R.id.rvResList) != null); // its tabs come from the server
        RecyclerView lessons = book.findViewById(R.id.rvResList);
        rows(lessons);
        tap(lessons);
        ErrorBookContentActivity content = Robolectric.buildActivity(ErrorBookContentActivity.class,
                started("ErrorBookContentActivity")).setup().get();
        RecyclerView wrong = content.findViewById(R.id.rvErrorContentList);
        // rows waits for the list of wrong answers, whose first entry is exercise g1.
        assertEquals("g1", ((ErrorContentDto) rows(wrong).get(0)).errorContent.subjectId);

        // Outside management mode, tapping a row opens the exercise again with its subjectId.
        tap(wrong);
        assertEquals("g1", started("TestContentActivity").getStringExtra("subjectId"));

        ((CompoundButton) content.findViewById(R.id.btnManagement)).setChecked(true);
        tap(wrong);
        content.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) wrong.getAdapter()).getData().isEmpty());
        // the delete is queued and uploaded to the server
        waitUntil(() -> server.find("deletedNotes", "exerciseId", "g1") != null);
    }

    /** A favourite of the student's, as the lesson screen posts it (its type is the task's). */
    private void favourite(String materialId, int type) {
        // studentId "1" is the user id that the other tests find in users after signIn. The type
        // decides which tab lists the favourite: type 2 shows on the video tab at index 1. Callers
        // add favourites before opening the screen that loads them.
        JSONObject favourite = new JSONObject();
        favourite.put("studentId", "1");
        favourite.put("courseId", "c1");
        favourite.put("objectId", materialId);
        favourite.put("type", type);
        server.table("favourites").add(favourite);
    }

    @Test
    public void theFirstTabListsAFavouriteDocumentOnAFreshStartAndTheAudioTabItsAudio() throws Exception {
        // Both favourites have type 1. The first tab and the audio tab at index 4 each show one of
        // them.
        favourite("m4", 1);
        favourite("m5", 1);
        main.findViewById(R.id.tvFavouriteFile).performClick();
        CollectingTabActivity tabs = Robolectric.buildActivity(CollectingTabActivity.class, started("CollectingTabActivity")).setup().get();
        ViewPager pager = tabs.findViewById(R.id.resViewPager);
        CollectionPagerAdapter pages = (CollectionPagerAdapter) pager.getAdapter();
        RecyclerView documents = pages.getItem(0).getView().findViewById(R.id.rvResList);
        assertEquals("会计科目讲义", ((FavoriteMaterialDto) rows(documents).get(0)).material.name);
        // String.valueOf makes a missing toast read "null", so having no toast at all also passes.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("数据获取出错"));

        // The page is selected before its fragment's view is read, so that page exists and has
        // loaded.
        pager.setCurrentItem(4);
        RecyclerView audios = pages.getItem(4).getView().findViewById(R.id.rvResList);
        assertEquals("会计科目音频", ((FavoriteMaterialDto) rows(audios).get(0)).material.name);
    }

    @Test
    public void aFavouriteVideoOpensAndIsRemoved() throws Exception {
        favourite("m2", 2);

        main.findViewById(R.id.tvFavouriteFile).performClick();
        CollectingTabActivity tabs = Robolectric.buildActivity(CollectingTabActivity.class, started("CollectingTabActivity")).setup().get();
        ViewPager pager = tabs.findViewById(R.id.resViewPager);
        pager.setCurrentItem(1);
        RecyclerView videos = ((CollectionPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rvResList);
        List<?> rows = rows(videos);
        assertEquals("借贷记账法视频", ((FavoriteMaterialDto) rows.get(0)).material.name);
        tap(videos);
        // The player is handed the material's path, which for m2 ends in "m2.mp4".
        assertTrue(started("VideoPlayActivity").getStringExtra("path").endsWith("m2.mp4"));

        ((CompoundButton) tabs.findViewById(R.id.btnManagement)).setChecked(true);
        tap(videos);
        tabs.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        // Confirming the delete removes the only favourite from the server.
        waitUntil(() -> server.table("favourites").isEmpty());
    }
}
