/*
 * Drives the home tab of MainActivity against a StubServer that is started before each test and
 * closed after it. The figures test puts three rows in the server's "answers" table, two for
 * student "1" and one for "2", then reads the study figures once they have arrived. The banner
 * test walks the Banner to its real items 1 and 2 and checks that each tap starts
 * CoursePackageInfoActivity with the matching AppCourseVo. The last test ends the session on the
 * server and expects a tab switch to route to LoginActivity.
 */
package com.edu.jijiankuke.main.ui;

import static com.edu.jijiankuke.MainHost.rows;
import static com.edu.jijiankuke.MainHost.signIn;
import static com.edu.jijiankuke.MainHost.signInElsewhere;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;
import com.edu.stubserver.StubServer;
import com.edu.usercontent.StartHost;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home tab from sign-in: the study figures, the banner's packages, and a session that the server ended. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class HomeTabTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartHost.startServer();
    }

    @After
    public void tearDown() {
        StartHost.close(server);
    }

    @Test
    public void theStudyFiguresAreTheStudentsOwn() throws Exception {
        for (String student : new String[]{"1", "1", "2"}) {
            JSONObject answer = new JSONObject();
            answer.put("studentId", student);
            answer.put("paperId", "p1");
            // The id comes from the table's size before the add, so the rows get e0, e1 and e2 and
            // no two of them share an exercise.
            answer.put("exerId", "e" + server.table("answers").size());
            server.table("answers").add(answer);
        }
        MainActivity main = StartHost.open(MainActivity.class, signIn(server));
        TextView count = main.findViewById(R.id.tv_s_count);
        TextView time = main.findViewById(R.id.tv_s_time);
        // The figures are filled in after the server answers, so the test polls until the time
        // text is no longer empty.
        waitUntil(() -> time.getText().length() > 0);
        // the seeded study times of student1: 90 + 120 minutes
        assertEquals("学习时长：210分钟", time.getText().toString());
        // Two answers, because only the two rows with studentId "1" count; the row for "2" is left
        // out.
        assertEquals("作答数量：2道题", count.getText().toString());
    }

    @Test
    public void theBannersPackagesOpenTheirInfo() throws Exception {
        MainActivity main = StartHost.open(MainActivity.class, signIn(server));
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        BannerAdapter<?, ?> adapter = banner.getAdapter();
        // ViewPager2 holds its pages in a RecyclerView as its first child, and that child is used
        // to reach the page views.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        String[] names = {"会计实操全真训练", "财税实训套餐"};
        for (int item = 1; item <= 2; item++) {
            // On a looping banner an adapter position need not equal the real item, so the scan
            // starts at 0 and stops at the first position that maps to it.
            int position = 0;
            while (adapter.getRealPosition(position) != item) position++;
            banner.setCurrentItem(position, false);
            // A final copy of the position for the lambdas below.
            int shown = position;
            waitUntil(() -> pages.findViewHolderForAdapterPosition(shown) != null);
            pages.findViewHolderForAdapterPosition(shown).itemView.performClick();
            Intent[] next = new Intent[1];
            // getNextStartedActivity consumes the intent it returns, so the lambda stores it in
            // the one-element array rather than reading it a second time.
            waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertTrue(next[0].getComponent().getClassName().endsWith("CoursePackageInfoActivity"));
            // names is indexed from 0, so real item 1 must carry the first name and real item 2
            // the second.
            assertEquals(names[item - 1], ((AppCourseVo) next[0].getSerializableExtra("item")).getName());
        }
    }

    @Test
    public void aSessionThatTheServerEndedReturnsToTheLoginScreen() throws Exception {
        MainActivity main = StartHost.open(MainActivity.class, signIn(server));
        // The course list is read before signInElsewhere, so the tab has loaded while the session
        // is still valid.
        rows(main.findViewById(R.id.rc_course));
        signInElsewhere(server);

        // back on the home tab, it reloads the student's courses
        main.findViewById(R.id.rbCourseTab).performClick();
        main.findViewById(R.id.rbHomeTab).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.edu.usercontent.ui.LoginActivity", next[0].getComponent().getClassName());
        // The default is false, so this passes only if the intent sets isAutoLogin to true.
        assertTrue(next[0].getBooleanExtra("isAutoLogin", false));
        assertTrue(main.isFinishing());
    }
}
