/*
 * Runs the course screens and the course view model under Robolectric against a StubServer that
 * each test starts, signs in to and closes again. Each test opens a screen, polls with waitUntil
 * until server data reaches the views, taps controls, and then checks the shown text or the
 * server's tables (joinedCourses, jcourses, discussions). The helper detail opens a course and
 * returns once its title is shown. moreMenuItem taps a menu entry on the first course and returns
 * the intent that the tap starts. await waits for a view-model LiveData to bring its first
 * non-null value. Where a test edits a jcourses row, it does so before opening the screen, so the
 * screen's first load already sees the change.
 */
package com.edu.jijiankuke.fgcourse;

import static com.edu.jijiankuke.MainHost.nextStarted;
import static com.edu.jijiankuke.MainHost.rows;
import static com.edu.jijiankuke.MainHost.signIn;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.jijiankuke.course.repository.CourseRepository;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussFirstLevelVo;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussSecondLevelVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.AnnouncementVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThemeVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpVo;
import com.edu.jijiankuke.fgcourse.ui.AssessmentCriterionActivity;
import com.edu.jijiankuke.fgcourse.ui.CourseAnnouncementActivity;
import com.edu.jijiankuke.fgcourse.ui.StudyAchievementActivity;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.edu.jijiankuke.fgcourse.vm.CourseVMFactory;
import com.edu.jijiankuke.fghomepage.model.http.bean.ChapterTreeNode;
import com.edu.jijiankuke.fghomepage.model.http.bean.ComprehensiveEvaluationDtos;
import com.edu.jijiankuke.fghomepage.ui.CourseDetailActivity;
import com.edu.jijiankuke.fghomepage.ui.CourseDetailNewActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class CourseStudyTest {
    /**
     * Created in setUp and closed in tearDown, so no test sees the rows another test joined,
     * changed or deleted.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before signIn, because signing in is a request to it.
        server = StartHost.startServer();
        signIn(server);
    }

    @After
    public void tearDown() {
        StartHost.close(server);
    }

    /**
     * Returns only once tvTitleName shows the expected name. The course detail has then answered,
     * so callers can read modules, tabs and buttons without waiting again.
     */
    private static CourseDetailNewActivity detail(String courseId, String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailNewActivity.class).putExtra("courseId", courseId);
        CourseDetailNewActivity detail = StartHost.open(CourseDetailNewActivity.class, intent);
        waitUntil(() -> name.equals(((TextView) detail.findViewById(R.id.tvTitleName)).getText().toString()));
        return detail;
    }

    /** Taps an item of the more menu of 我的课程's first course (基础会计); the screen it starts. */
    private static Intent moreMenuItem(int item) throws InterruptedException {
        // Opened without extras, and the first row of its list is the course whose menu gets
        // tapped.
        CourseDetailActivity mine = StartHost.open(CourseDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class));
        RecyclerView courses = mine.findViewById(R.id.rvList);
        // rows is called here only to have the list loaded, and its returned list is not used.
        rows(courses);
        // findViewHolderForAdapterPosition stays null until the row is laid out, so the click
        // below must wait for it.
        waitUntil(() -> courses.findViewHolderForAdapterPosition(0) != null);
        courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgMore).performClick();
        // The more menu is a popup window, and the one Robolectric saw shown last is the menu just
        // opened.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A hidden entry fails here, where it is easy to spot, instead of the click going
        // unnoticed.
        assertEquals(View.VISIBLE, menu.findViewById(item).getVisibility());
        menu.findViewById(item).performClick();
        // The caller passes this intent to StartHost.open to build the screen the menu entry asked
        // for.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The value a one-shot answer of the view model brings. */
    private static <T> T await(LiveData<T> live) throws InterruptedException {
        // The AtomicReference carries the value from the observer to the polling lambda.
        // observeForever needs no lifecycle owner, so a plain view-model call can be observed.
        AtomicReference<T> value = new AtomicReference<>();
        live.observeForever(value::set);
        // Only a non-null value ends the wait, so an answer that emits nothing but null never
        // returns from here.
        waitUntil(() -> value.get() != null);
        return value.get();
    }

    @Test
    public void aCourseDetailJoinsTheCourseAndOpensItsStudy() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailNewActivity.class).putExtra("courseId", "jc3");
        CourseDetailNewActivity detail = Robolectric.buildActivity(CourseDetailNewActivity.class, intent).setup().get();
        waitUntil(() -> "会计信息化".equals(((TextView) detail.findViewById(R.id.tvTitleName)).getText().toString()));

        // One tap both joins the course and starts the study screen. Both effects are checked, the
        // screen first and the new join row after it.
        detail.findViewById(R.id.btn_study).performClick();
        waitUntil(() -> "com.edu.jijiankuke.fgcourse.ui.StartStudyActivity".equals(nextStarted()));
        // Reads the third row of joinedCourses, which is where the join added by this tap is
        // expected.
        assertEquals("js3", server.table("joinedCourses").get(2).getString("courseSemesterId"));
    }

    @Test
    public void aCourseDetailShowsItsModulesAndItsChapterTree() throws Exception {
        CourseDetailNewActivity detail = detail("jc1", "基础会计");
        ViewGroup modules = detail.findViewById(R.id.moduleView);
        // jc1 is expected to render exactly one module view, and its notes text is checked next.
        waitUntil(() -> modules.getChildCount() == 1);
        assertEquals("学习目标", ((TextView) modules.getChildAt(0).findViewById(R.id.tipNotes)).getText().toString());

        // Switches to the catalogue. rows then waits until the chapter list has its first entry.
        detail.findViewById(R.id.btnCatalogue).performClick();
        RecyclerView chapters = detail.findViewById(R.id.rvChapterList);
        assertEquals("第一章 总论", ((ChapterTreeNode) rows(chapters).get(0)).chapterEntity.content);
        BaseQuickAdapter<?, ?> tree = (BaseQuickAdapter<?, ?>) chapters.getAdapter();
        // Calls the adapter's click listener directly, with a null view, for position 0. This
        // expands the first chapter, which grows the data from one entry to two, with the section
        // placed right after its chapter at index 1.
        tree.getOnItemClickListener().onItemClick(tree, null, 0);
        waitUntil(() -> tree.getData().size() == 2);
        assertEquals("第一节 会计要素", ((ChapterTreeNode) tree.getData().get(1)).chapterEntity.content);
    }

    @Test
    public void aFailedRequestForThisRunsEvaluationsKeepsTheCoursesEvaluationsShown() throws Exception {
        CourseDetailNewActivity detail = detail("jc1", "基础会计");
        detail.findViewById(R.id.btnEvaluate).performClick();
        RecyclerView evaluations = detail.findViewById(R.id.rvEvaluate);
        assertEquals("讲得很清楚", ((ComprehensiveEvaluationDtos) rows(evaluations).get(0)).getContent());

        // From here on the evaluation endpoint answers with an error carrying this message. The
        // evaluations that are already loaded stay on the screen.
        server.get("/v3xbox/jcourse/evaluation/getCurrentCourseEvaluate", r -> {
            throw new StubServer.Fail(0, "评价加载失败");
        });
        // Tapping barTitle asks for the evaluations again. That request fails, and the test checks
        // that the toast shows the message while the list keeps its single row.
        detail.findViewById(R.id.barTitle).performClick();
        waitUntil(() -> "评价加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(evaluations).size());
    }

    @Test
    public void theSemesterToggleWaitsForAFailedCourseDetail() throws Exception {
        // Registered before the screen opens, so the very first course-detail request fails.
        server.get("/v3xbox/app/v430/jcourse/preView/jCourseDetail", r -> {
            throw new StubServer.Fail(0, "课程加载失败");
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailNewActivity.class).putExtra("courseId", "jc1");
        CourseDetailNewActivity detail = StartHost.open(CourseDetailNewActivity.class, intent);
        waitUntil(() -> "课程加载失败".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.btnEvaluate).performClick();
        TextView toggle = detail.findViewById(R.id.barTitle);
        String before = toggle.getText().toString();
        toggle.performClick();
        // With no course detail loaded, tapping barTitle leaves its text as it was.
        assertEquals(before, toggle.getText().toString());
    }

    @Test
    public void aPreRegistrationCourseWaitsForItsStartAndAnEndedOneCannotBeStudied() throws Exception {
        // jc2 starts out unjoined, so its study button first offers to join the course.
        TextView join = detail("jc2", "财务管理").findViewById(R.id.btn_study);
        assertEquals("加入课程", join.getText().toString());
        join.performClick();
        waitUntil(() -> "已参加，等待开课".equals(join.getText().toString()));
        // As in the join test, the new join is read from the third row of joinedCourses. Here it
        // carries js2.
        assertEquals("js2", server.table("joinedCourses").get(2).getString("courseSemesterId"));

        // Setting status "1" before jc1's detail opens makes the study button show the
        // course-ended text instead of starting study.
        server.find("jcourses", "courseId", "jc1").put("status", "1");
        TextView study = detail("jc1", "基础会计").findViewById(R.id.btn_study);
        assertEquals("课程已结束，无法学习", study.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theMoreMenuShowsTheCriterionOfACourse() throws Exception {
        // tv4 is the menu entry that opens the assessment criterion. Its text arrives later, so
        // the check polls.
        AssessmentCriterionActivity criterion = StartHost.open(AssessmentCriterionActivity.class, moreMenuItem(R.id.tv4));
        TextView text = criterion.findViewById(R.id.tvInfo);
        waitUntil(() -> "平时成绩40%，期末考试60%。".equals(text.getText().toString()));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theMoreMenuShowsTheAchievementOfAnEndedCourse() throws Exception {
        // An ended course (status "1") at studyProgress "100" gets the passed-course certificate
        // text checked below.
        server.find("jcourses", "courseId", "jc1").put("status", "1");
        server.find("jcourses", "courseId", "jc1").put("studyProgress", "100");
        StudyAchievementActivity achievement = StartHost.open(StudyAchievementActivity.class, moreMenuItem(R.id.tv1));
        TextView status = achievement.findViewById(R.id.tvStatus);
        waitUntil(() -> status.getText().length() > 0);
        assertEquals("恭喜您通过 基础会计 课程考核，特发此证，以资鼓励！", status.getText().toString());
        assertTrue(((TextView) achievement.findViewById(R.id.tvInfo)).getText().toString()
                .contains("基础会计课程共设有2个教学资源，1次测验，1次考试"));
        assertEquals("学习成果", ((TextView) achievement.findViewById(R.id.tvTitleName)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theAchievementOfAPartlyStudiedCourseShowsItsProgress() throws Exception {
        server.find("jcourses", "courseId", "jc1").put("status", "1");
        // The same ended course at 57 shows its progress instead. The info text then contains
        // "学完57%课程内容", the number taken straight from studyProgress.
        server.find("jcourses", "courseId", "jc1").put("studyProgress", "57");
        StudyAchievementActivity achievement = StartHost.open(StudyAchievementActivity.class, moreMenuItem(R.id.tv1));
        TextView info = achievement.findViewById(R.id.tvInfo);
        waitUntil(() -> info.getText().length() > 0);
        assertTrue(info.getText().toString().contains("学完57%课程内容"));
    }

    @Test
    public void aThemeIsCreatedCommentedLikedAndTheOwnCommentDeleted() throws Exception {
        // Each view-model call returns a LiveData that await reads. The steps run in order because
        // each one uses an id returned by the step before it.
        CourseVM vm = CourseVMFactory.getInstance(RuntimeEnvironment.getApplication(), CourseRepository.getInstance())
                .create(CourseVM.class);
        assertNotNull(await(vm.saveKnowTheme("", "借贷平衡", "为什么借贷必相等？", "js1", "k2", "jc1")));
        // Page 1 is searched with a string that the new theme's title starts with, and only that
        // theme is expected to match.
        List<ThemeVo> mine = await(vm.loadThemes(1, "借贷", 0, "jc1", "js1"));
        assertEquals(1, mine.size());
        String themeId = mine.get(0).getId();

        ThemeDiscussSecondLevelVo comment = await(vm.replyDiscuss("资产等于负债加所有者权益", themeId, "js1", "", ""));
        List<ThemeDiscussFirstLevelVo> comments = await(vm.loadThemeDiscussFirstLevel(1, themeId, "js1"));
        assertEquals("资产等于负债加所有者权益", comments.get(0).getContent());

        // With false passed, the answer is liked with a count of 1. With true passed, it is
        // unliked with a count of 0. So the flag states whether the comment was liked before the
        // toggle.
        ThumbsUpVo liked = await(vm.toggleThumbsUp(0, comment.getId(), false));
        assertTrue(liked.isThumbsUpd());
        assertEquals(1, liked.getThumbsUpCount());
        ThumbsUpVo unliked = await(vm.toggleThumbsUp(0, comment.getId(), true));
        assertFalse(unliked.isThumbsUpd());
        assertEquals(0, unliked.getThumbsUpCount());

        await(vm.deleteThemeDiscuss(comment.getId()));
        // After the delete, the discussions table is empty: the reply was its only row.
        assertTrue(server.table("discussions").isEmpty());
    }

    @Test
    public void theAnnouncementsOfACourseAreListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseAnnouncementActivity.class)
                .putExtra("courseId", "jc1").putExtra("courseSemesterId", "js1");
        // setup() takes the activity through create, start and resume. rows then waits for the
        // list to load.
        CourseAnnouncementActivity a = Robolectric.buildActivity(CourseAnnouncementActivity.class, intent).setup().get();
        assertEquals("开课通知", ((AnnouncementVo) rows(a.findViewById(R.id.rvList)).get(0)).getTitle());
    }
}
