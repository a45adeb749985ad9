/*
 * Covers two screens reached from the home tab, each opened directly against a stub server after
 * signIn. The course-list test adds a joined-course row for user 1 before opening the screen and
 * checks the full list. It then picks an entry in the status popup and checks the narrowed list
 * and the label. The chart test checks the line chart's points and the per-course progress rows.
 */
package com.edu.jijiankuke.main.ui;

import static com.edu.jijiankuke.MainHost.rows;
import static com.edu.jijiankuke.MainHost.signIn;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespBoutiqueDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.StudentStudyInfoDTO;
import com.edu.jijiankuke.fghomepage.ui.CourseDetailActivity;
import com.edu.jijiankuke.fghomepage.ui.LineChartActivity;
import com.edu.stubserver.StubServer;
import com.edu.usercontent.StartHost;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My courses (owned courses, status filter) and the study chart, opened as the home tab opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class MyCoursesTest {
    /**
     * Fresh for each test; its tables hold what the screens load.
     */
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
    public void ownedCoursesAreListedAndTheStatusFilterNarrowsThem() throws Exception {
        signIn(server);
        JSONObject joined = new JSONObject();
        joined.put("userId", "1");
        joined.put("courseSemesterId", "js2");
        // Links user "1" to semester js2, so the list includes a joined course besides the seeded
        // ones.
        server.table("joinedCourses").add(joined);
        CourseDetailActivity detail = StartHost.open(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class));
        RecyclerView courses = detail.findViewById(R.id.rvList);
        rows(courses);
        // js1, js2 and the accountant course ac1
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) courses.getAdapter()).getData().size() == 3);

        detail.findViewById(R.id.tvCourseStatus).performClick();
        // The status filter opens as a popup whose content is a ListView; the latest popup is the
        // one this click just opened.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picks position 2 (the third entry) with id 2; the row view is null and only the position
        // is used.
        menu.performItemClick(null, 2, 2);
        // Polled because the filtered list reloads asynchronously; it must shrink from 3 rows to
        // 1.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) courses.getAdapter()).getData().size() == 1);
        assertEquals("js1", ((RespBoutiqueDTO) rows(courses).get(0)).getjCourseSemesterId());
        // The label takes the text of the chosen entry.
        assertEquals("进行中", ((TextView) detail.findViewById(R.id.tvCourseStatus)).getText().toString());
    }

    @Test
    public void theChartShowsMonthlyStudyTimeAndCourseProgress() throws Exception {
        signIn(server);
        LineChartActivity chart = StartHost.open(LineChartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LineChartActivity.class));
        LineChart line = chart.findViewById(R.id.chart);
        // getData stays null until the chart is given data, so this waits for the load.
        waitUntil(() -> line.getData() != null);
        // The first data set holds two entries, whose study times are 1.5 and 2.
        assertEquals(2, line.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(1.5f, line.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        assertEquals(2f, line.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);

        RecyclerView progress = chart.findViewById(R.id.mRecyclerView);
        // Two progress rows; the first is the course with progress "40", held as a string.
        assertEquals(2, rows(progress).size());
        StudentStudyInfoDTO course = (StudentStudyInfoDTO) rows(progress).get(0);
        assertEquals("基础会计", course.getCourseName());
        assertEquals("40", course.getStudyProgress());
    }
}
