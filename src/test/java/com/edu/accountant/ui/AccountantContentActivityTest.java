/*
 * Walks a signed-in student from the main screen's course list through the accountant chapter tree
 * into a knowledge point's content screen, in Robolectric, against the server held by the
 * ReviewHost superclass. Each screen is reached by taking the Intent that the previous one started
 * and building the next activity from it, so the real extras carry through. On the content screen
 * the video, image, document and game rows are tapped, and each launch is checked by its target
 * class and extras. The chapter test is then opened twice: once before it is marked done and once
 * after.
 */
package com.edu.accountant.ui;

import static com.edu.accountant.ui.AccountantActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.edu.accountant.AccountantIds;
import com.edu.framework.user2.SignInCache;
import com.edu.jijiankuke.MainHost;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespBoutiqueDTO;
import com.edu.jijiankuke.main.ui.MainActivity;
import com.edu.review.ui.ReviewHost;
import com.edu.subject.SubjectHost;
import com.edu.subject.ui.newsubject.SubjectContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A knowledge point's content, opened from sign-in through the home tab's accountant course and its leaf in the chapter tree: its video, document, image and H5 game open, and its chapter test starts with its questions, or shows its result once done. */
@RunWith(RobolectricTestRunner.class)
public class AccountantContentActivityTest extends ReviewHost {

    @Test
    public void materialsOpenAndTheChapterTestStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // from sign-in: the home tab lists the accountant course that the student joined, and a tap opens its chapters
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainHost.signIn(server)).setup().get();
        waitUntil(() -> main.findViewById(R.id.rc_course) != null);
        RecyclerView courses = main.findViewById(R.id.rc_course);
        // Finds the row of course ac1 by its bound item; if no row has it, get() throws once the
        // index passes the end.
        int row = 0;
        while (!"ac1".equals(((RespBoutiqueDTO) MainHost.rows(courses).get(row)).getCourseId())) row++;
        courses.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        courses.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.parent).performClick();
        // A one-slot array lets the lambda both store and test the Intent, since a lambda can only
        // capture effectively final locals. getNextStartedActivity removes the Intent it returns,
        // so any other screen started earlier is dropped while polling.
        Intent[] chapters = new Intent[1];
        waitUntil(() -> (chapters[0] = shadowOf(app).getNextStartedActivity()) != null
                && AccountantActivity.class.getName().equals(chapters[0].getComponent().getClassName()));
        RecyclerView tree = Robolectric.buildActivity(AccountantActivity.class, chapters[0]).setup().get().findViewById(AccountantIds.rvChapterList);
        waitUntil(() -> tree.getAdapter() != null && tree.getAdapter().getItemCount() == 1);
        // Chapter, then section, then knowledge point, as in the tree test; the third tap, on the
        // leaf, starts the content screen whose Intent is taken next.
        tap(tree, 0);
        tap(tree, 1);
        tap(tree, 2);
        AccountantContentctivity activity = Robolectric.buildActivity(AccountantContentctivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View video = activity.findViewById(AccountantIds.avFirst);
        View points = activity.findViewById(AccountantIds.avSecond);
        View games = activity.findViewById(AccountantIds.avThird);
        // The game panel's single row appearing is the sign that the knowledge point's materials
        // have loaded; the other panels are read after it.
        waitUntil(() -> ((RecyclerView) games.findViewById(AccountantIds.rvKnowledge)).getAdapter().getItemCount() == 1);

        // The video and game panels get a tap on their top bar before their first row is tapped;
        // the points panel's row is tapped straight away.
        video.findViewById(AccountantIds.clTop).performClick();
        tap(video.findViewById(AccountantIds.rvKnowledge), 0);
        assertEquals("/study/av1.mp4", started(app, "com.edu.framework.ui.VideoPlayActivity").getStringExtra("path"));
        games.findViewById(AccountantIds.clTop).performClick();
        tap(games.findViewById(AccountantIds.rvKnowledge), 0);
        // Only the end of the URL is checked: the game page, with the user, the resource and the
        // knowledge point as query parameters. The host part depends on the server's address.
        assertTrue(started(app, "com.edu.framework.ui.WebViewActivity").getStringExtra("url").endsWith("ag1.html?userId=1&resId=ag1&glId=ak3"));
        tap(points.findViewById(AccountantIds.rvKnowledge), 0);
        assertEquals("/review/ai1.png", started(app, "com.edu.framework.ui.LookImageActivity").getSerializableExtra("imgList"));
        points.findViewById(AccountantIds.imgFirst).performClick();
        // The document opens asynchronously, so the wait only peeks, which leaves the Intent for
        // started to take.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        started(app, "com.edu.framework.ui.PdfActivity");

        // the test asks the server for its exercises alone (ae1, and ae2 with its part ae3), not for the materials
        activity.findViewById(AccountantIds.clTest).performClick();
        Intent test = started(app, "com.edu.subject.ui.newsubject.SubjectContentActivity");
        // The exercise screen opens with subject type 3. Its pager must reach two pages, ae1 and
        // ae2, with ae3 not counted as a page of its own.
        assertEquals(3, test.getIntExtra("subjectType", 0));
        View questions = Robolectric.buildActivity(SubjectContentActivity.class, test).setup().get().getWindow().getDecorView();
        waitUntil(() -> !SubjectHost.find(questions, ViewPager2.class).isEmpty()
                && SubjectHost.find(questions, ViewPager2.class).get(0).getAdapter() != null
                && SubjectHost.find(questions, ViewPager2.class).get(0).getAdapter().getItemCount() == 2);
        // Marking ak3's test as done switches the same tap to the result screen instead of the
        // questions.
        SignInCache.getInstance().setNewSubject("ak3", true);
        activity.findViewById(AccountantIds.clTest).performClick();
        started(app, "com.edu.subject.ui.newsubject.level.LSubjectResultActivity");
    }

    /**
     * Takes the next started Intent and asserts its class. A missing Intent fails the assertion
     * against null instead of throwing a NullPointerException.
     */
    private static Intent started(Application app, String screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen, next == null ? null : next.getComponent().getClassName());
        return next;
    }
}
