/*
 * Every test starts the StubServer through StartHost and signs in, keeping the Intent that sign-in
 * started for MainActivity. The catalogue tests build MainActivity, open the course tab and find
 * CourseFragment by searching the nested fragment managers. The study tests build MainActivity
 * only until the file server address is in BaseCache, then open StartStudyActivity on one page of
 * its pager. Results are read from adapters, popups, toasts, dialogs and Robolectric's queue of
 * started activities. getNextStartedActivity removes the intent it returns, so each one can be
 * read only once.
 */
package com.edu.jijiankuke.fgcourse;

import static com.edu.jijiankuke.MainHost.rows;
import static com.edu.jijiankuke.MainHost.signIn;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.ui.PdfActivity;
import com.edu.framework.ui.VideoPlayActivity;
import com.edu.framework.user2.BaseCache;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespBoutiqueDTO;
import com.edu.jijiankuke.fgcourse.ui.CourseFragment;
import com.edu.jijiankuke.fgcourse.ui.StartStudyActivity;
import com.edu.jijiankuke.items.ListItem;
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

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.List;
import java.util.stream.IntStream;

/** The course tab's catalogue, and the courseware and quiz tabs of a course's study screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class CourseCatalogueTest {
    private StubServer server;
    /**
     * The intent the sign-in flow started for the main screen, reused to build MainActivity in
     * each test.
     */
    private Intent main;

    @Before
    public void setUp() throws Exception {
        server = StartHost.startServer();
        main = signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<?> data(RecyclerView list) {
        // Unlike rows, it does not wait, so it can be used inside a waitUntil condition where an
        // empty list is a valid answer.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static String courseName(List<?> rows, int i) {
        return ((RespBoutiqueDTO) rows.get(i)).getCourseName();
    }

    private static Fragment courseTab(List<Fragment> fragments) {
        // A depth-first search through child fragment managers that returns the first
        // CourseFragment, or null if there is none.
        for (Fragment f : fragments) {
            Fragment found = f instanceof CourseFragment ? f : courseTab(f.getChildFragmentManager().getFragments());
            if (found != null) return found;
        }
        return null;
    }

    /** The study screen of 基础会计 once the main screen has fetched where the file server is. */
    private StartStudyActivity study(int tab) throws Exception {
        // Building the main screen is what fetches the file server address; the wait ends once
        // BaseCache holds a non-empty one.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        waitUntil(() -> !TextUtils.isEmpty(BaseCache.create().getFileServerIpPort()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartStudyActivity.class)
                .putExtra("courseId", "jc1").putExtra("courseSemesterId", "js1").putExtra("teacherName", "王老师");
        // The tab is selected without animation.
        StartStudyActivity a = Robolectric.buildActivity(StartStudyActivity.class, intent).setup().get();
        ((ViewPager) a.findViewById(R.id.resViewPager)).setCurrentItem(tab, false);
        // the quiz page closes its loading dialog when its list comes back: wait for it, so that no answer reaches
        // the next test's main looper
        if (tab == 1) rows(a.findViewById(R.id.rvMyCourseTestList));
        return a;
    }

    @Test
    public void theCatalogueIsSearchedFilteredByMajorAndStatusAndOpensACourse() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitUntil(() -> home.findViewById(R.id.rbCourseTab) != null);
        home.findViewById(R.id.rbCourseTab).performClick();
        View tab = courseTab(home.getSupportFragmentManager().getFragments()).getView();
        RecyclerView list = tab.findViewById(R.id.rc_course);
        // The catalogue holds three courses before any filter.
        assertEquals(3, rows(list).size());

        ((EditText) tab.findViewById(R.id.et_search)).setText("信息");
        tab.findViewById(R.id.btn_search).performClick();
        // The search for "信息" leaves exactly one course, "会计信息化".
        waitUntil(() -> data(list).size() == 1);
        assertEquals("会计信息化", courseName(rows(list), 0));
        BaseQuickAdapter<?, ?> courses = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Clicking the first row (with no view) starts the course detail screen for that course,
        // "jc3".
        courses.getOnItemClickListener().onItemClick(courses, null, 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.edu.jijiankuke.fghomepage.ui.CourseDetailNewActivity", detail.getComponent().getClassName());
        assertEquals("jc3", detail.getStringExtra("courseId"));

        // the major menu: 财经商贸 › 财务管理
        tab.findViewById(R.id.tvTitleName).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView subMajors = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rvChildPop);
        // The sub-major list fills asynchronously; position 1 of its two entries is "财务管理", and
        // the catalogue narrows to that one course.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) subMajors.getAdapter()).getData().size() == 2);
        BaseQuickAdapter<?, ?> majors = (BaseQuickAdapter<?, ?>) subMajors.getAdapter();
        majors.getOnItemClickListener().onItemClick(majors, null, 1);
        waitUntil(() -> data(list).size() == 1 && "财务管理".equals(courseName(data(list), 0)));

        // the status menu: 已结束 (status 1) leaves no course of that major
        tab.findViewById(R.id.tvCourseStatus).performClick();
        // The status popup's content view is itself the ListView; position 1 is clicked.
        ListView statuses = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        statuses.performItemClick(null, 1, 1);
        // The adapter captured after the search is the same one the list still shows.
        waitUntil(() -> courses.getData().isEmpty());
    }

    @Test
    public void aMajorListWithoutDataSaysThereAreNoCourses() throws Exception {
        // The majors endpoint now answers with no data, so opening the major menu shows the toast
        // instead of a list.
        server.get("/v3xbox/app/jcourse/majors", r -> null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitUntil(() -> home.findViewById(R.id.rbCourseTab) != null);
        home.findViewById(R.id.rbCourseTab).performClick();
        courseTab(home.getSupportFragmentManager().getFragments()).getView().findViewById(R.id.tvTitleName).performClick();
        waitUntil(() -> "暂无课程信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCoursewareDocumentIsDownloadedAndOpensThePdfScreen() throws Exception {
        StartStudyActivity a = study(0);
        RecyclerView tree = a.findViewById(R.id.rc_course);
        assertEquals("第一章 总论", ((ListItem) rows(tree).get(0)).getKey());
        // Clicking the chapter title expands it, so the tree grows to three rows.
        tree.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitleFirst).performClick();
        waitUntil(() -> data(tree).size() == 3);
        // Row 1 gets a view holder only once it is laid out, hence the scroll and the wait.
        tree.scrollToPosition(1);
        waitUntil(() -> tree.findViewHolderForAdapterPosition(1) != null);
        tree.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTitleSecond).performClick();
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PdfActivity.class.getName(), opened[0].getComponent().getClassName());
        // The started intent's data path must end in "pdf".
        assertEquals("pdf", opened[0].getData().getPath().substring(opened[0].getData().getPath().length() - 3));

        // the viewer shows the document's name and draws its one page (black text on white)
        ViewGroup shown = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(PdfActivity.class, opened[0]).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        // Inside the viewer's content view, the first child holds two views: the document name as
        // text, then the drawn page.
        ViewGroup pages = (ViewGroup) shown.getChildAt(0);
        assertEquals(2, pages.getChildCount());
        assertEquals(opened[0].getData().getLastPathSegment(), ((TextView) pages.getChildAt(0)).getText().toString());
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(1)).getDrawable()).getBitmap();
        // A white pixel near the corner and at least one black pixel on the middle row show that
        // the page was drawn.
        assertEquals(Color.WHITE, page.getPixel(1, 1));
        assertTrue(IntStream.range(0, page.getWidth()).anyMatch(x -> page.getPixel(x, page.getHeight() / 2) == Color.BLACK));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aCoursewareVideoOpensTheVideoScreenUnderItsName() throws Exception {
        StartStudyActivity a = study(0);
        RecyclerView tree = a.findViewById(R.id.rc_course);
        rows(tree);
        tree.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitleFirst).performClick();
        // findViewHolderForAdapterPosition returns a holder only for laid-out rows. The chapter is
        // expanded first, then the second-level row 2, then the third-level row 3 that opens the
        // video.
        waitUntil(() -> tree.findViewHolderForAdapterPosition(2) != null);
        tree.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvTitleSecond).performClick();
        waitUntil(() -> tree.findViewHolderForAdapterPosition(3) != null);
        tree.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvTitleThree).performClick();
        // Read without waiting: the video screen's intent is already queued when the click
        // returns.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("会计要素微课.mp4", opened.getStringExtra("name"));
    }

    /** The tab titles above the study screen's pages. */
    private static LinearLayout tabTitles(StartStudyActivity a) {
        // The indicator's first child is the CommonNavigator, whose title container holds one
        // title view per page.
        return ((CommonNavigator) ((ViewGroup) a.findViewById(R.id.magicIndicator)).getChildAt(0)).getTitleContainer();
    }

    @Test
    public void theSelectedTabTitleIsTheLargerOne() throws Exception {
        // With page 1 selected, its title must be larger than those of pages 0 and 3.
        LinearLayout titles = tabTitles(study(1));
        float selected = ((TextView) titles.getChildAt(1)).getTextSize();
        assertTrue(selected > ((TextView) titles.getChildAt(0)).getTextSize());
        assertTrue(selected > ((TextView) titles.getChildAt(3)).getTextSize());
    }

    @Test
    public void theTabTitlesShareTheWholeWidth() throws Exception {
        StartStudyActivity a = study(0);
        LinearLayout titles = tabTitles(a);
        // Once laid out, the last title's right edge equals the indicator's width, so the titles
        // fill it.
        waitUntil(() -> titles.getChildAt(3).getRight() > 0);
        assertEquals(a.findViewById(R.id.magicIndicator).getWidth(), titles.getChildAt(3).getRight());
    }

    @Test
    public void anEndedQuizAsksBeforeItsPaperOpens() throws Exception {
        // The server's row for quiz "ke1" gets this endTime before the study screen loads it, so
        // the quiz is listed as ended.
        server.find("exams", "examId", "ke1").put("endTime", 1700000000000L);
        StartStudyActivity a = study(1);
        RecyclerView quizzes = a.findViewById(R.id.rvMyCourseTestList);
        rows(quizzes);
        waitUntil(() -> quizzes.findViewHolderForAdapterPosition(0) != null);
        quizzes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvStatus).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) asked.findViewById(R.id.tvTitle)).getText().toString().contains("作答时间已截止"));
        // Confirming the dialog is what opens the paper.
        asked.findViewById(R.id.btnSure).performClick();
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.edu.subject.ui.newsubject.SubjectContentActivity", opened[0].getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theDiscussionListNamesEachThemesKnowledgePoint() throws Exception {
        // Page 3 lists the discussion themes; the first theme's text must end with its knowledge
        // point in quotes.
        StartStudyActivity a = study(3);
        RecyclerView themes = a.findViewById(R.id.rvThemeList);
        rows(themes);
        waitUntil(() -> themes.findViewHolderForAdapterPosition(0) != null);
        TextView content = themes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvContent);
        assertTrue(content.getText().toString().endsWith("“会计要素”"));
    }

    @Test
    public void aQuizDownloadsItsGroupsAndOpensItsPaper() throws Exception {
        StartStudyActivity a = study(1);
        RecyclerView quizzes = a.findViewById(R.id.rvMyCourseTestList);
        // One quiz is listed; its status button opens the paper with subjectType 10 and "ke1" as
        // the sendId.
        assertEquals(1, rows(quizzes).size());
        waitUntil(() -> quizzes.findViewHolderForAdapterPosition(0) != null);
        quizzes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvStatus).performClick();
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.edu.subject.ui.newsubject.SubjectContentActivity", opened[0].getComponent().getClassName());
        assertEquals(10, opened[0].getIntExtra("subjectType", 0));
        assertEquals("ke1", opened[0].getStringExtra("sendId"));
    }
}
