package com.edu.jijiankuke.fgcourse;

import static com.edu.jijiankuke.MainHost.nextStarted;
import static com.edu.jijiankuke.MainHost.rows;
import static com.edu.jijiankuke.MainHost.signIn;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.jijiankuke.course.repository.CourseRepository;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussFirstLevelVo;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussSecondLevelVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.AnnouncementVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThemeVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpVo;
import com.edu.jijiankuke.fgcourse.ui.CourseAnnouncementActivity;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.edu.jijiankuke.fgcourse.vm.CourseVMFactory;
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

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class CourseStudyTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartHost.startServer();
        signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The value a one-shot answer of the view model brings. */
    private static <T> T await(LiveData<T> live) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        live.observeForever(value::set);
        waitUntil(() -> value.get() != null);
        return value.get();
    }

    @Test
    public void aCourseDetailJoinsTheCourseAndOpensItsStudy() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailNewActivity.class).putExtra("courseId", "jc3");
        CourseDetailNewActivity detail = Robolectric.buildActivity(CourseDetailNewActivity.class, intent).setup().get();
        waitUntil(() -> "会计信息化".equals(((TextView) detail.findViewById(R.id.tvTitleName)).getText().toString()));

        detail.findViewById(R.id.btn_study).performClick();
        waitUntil(() -> "com.edu.jijiankuke.fgcourse.ui.StartStudyActivity".equals(nextStarted()));
        assertEquals("js3", server.table("joinedCourses").get(1).getString("courseSemesterId"));
    }

    @Test
    public void aThemeIsCreatedCommentedLikedAndTheOwnCommentDeleted() throws Exception {
        CourseVM vm = CourseVMFactory.getInstance(RuntimeEnvironment.getApplication(), CourseRepository.getInstance())
                .create(CourseVM.class);
        assertNotNull(await(vm.submitExamAnswers("", "借贷平衡", "为什么借贷必相等？", "js1", "k2", "jc1")));
        List<ThemeVo> mine = await(vm.loadThemes(1, "借贷", 0, "jc1", "js1"));
        assertEquals(1, mine.size());
        String themeId = mine.get(0).getId();

        ThemeDiscussSecondLevelVo comment = await(vm.loadThemeDiscussDetail("资产等于负债加所有者权益", themeId, "js1", "", ""));
        List<ThemeDiscussFirstLevelVo> comments = await(vm.loadThemeDiscussFirstLevel(1, themeId, "js1"));
        assertEquals("资产等于负债加所有者权益", comments.get(0).getContent());

        ThumbsUpVo liked = await(vm.toggleThumbsUp(0, comment.getId(), false));
        assertTrue(liked.isThumbsUpd());
        assertEquals(1, liked.getThumbsUpCount());
        ThumbsUpVo unliked = await(vm.toggleThumbsUp(0, comment.getId(), true));
        assertFalse(unliked.isThumbsUpd());
        assertEquals(0, unliked.getThumbsUpCount());

        await(vm.loadCourseCode(comment.getId()));
        assertTrue(server.table("discussions").isEmpty());
    }

    @Test
    public void theAnnouncementsOfACourseAreListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseAnnouncementActivity.class)
                .putExtra("courseId", "jc1").putExtra("courseSemesterId", "js1");
        CourseAnnouncementActivity a = Robolectric.buildActivity(CourseAnnouncementActivity.class, intent).setup().get();
        assertEquals("开课通知", ((AnnouncementVo) rows(a.findViewById(R.id.rvList)).get(0)).getTitle());
    }
}
