/*
 * Tests the main screen and the screens it opens against a StubServer that is started before each
 * test and stopped after it. Each test signs in through signIn and builds its screens with
 * Robolectric. It then clicks views and uses waitUntil to poll for server answers, table changes
 * or started intents, because Robolectric records started activities but does not open them. Some
 * tests read or change the server's "orders" and "categories" tables. answerPractice takes a
 * practice through TeachingActivity and CourseContentActivity, started waits for a given screen's
 * intent, and tap and shown find a visible TextView by its exact text.
 */
package com.edu.jijiankuke.main.ui;

import static com.edu.jijiankuke.MainHost.nextStarted;
import static com.edu.jijiankuke.MainHost.rows;
import static com.edu.jijiankuke.MainHost.signIn;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.subject.view.BaseSubject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.course.ui.TeachingActivity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespBoutiqueDTO;
import com.edu.jijiankuke.fghomepage.ui.ClassRoomActivity;
import com.edu.jijiankuke.fghomepage.ui.CourseDetailActivity;
import com.edu.jijiankuke.fghomepage.ui.CoursePackageInfoActivity;
import com.edu.jijiankuke.fghomepage.ui.PaymentCenterActivity;
import com.edu.stubserver.StubServer;
import com.edu.subject.SubjectHost;
import com.edu.subject.ViewIdConstants;
import com.edu.subject.ui.CourseContentActivity;
import com.edu.usercontent.StartHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class MainScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInLandsOnTheHomeTabAndTheTabsSwitch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(server)).setup().get();
        waitUntil(() -> main.findViewById(R.id.rgHomeTabs) != null);
        // The tab bar holds four buttons: home, course, review and mine.
        assertEquals(4, ((RadioGroup) main.findViewById(R.id.rgHomeTabs)).getChildCount());

        // home tab: the courses the student joined
        RecyclerView myCourses = main.findViewById(R.id.rc_course);
        assertEquals("基础会计", ((RespBoutiqueDTO) rows(myCourses).get(0)).getCourseName());

        // course tab: every open course
        main.findViewById(R.id.rbCourseTab).performClick();
        // The activity's first fragment is the home container, and the tabs are its child
        // fragments; the loop keeps the CourseFragment among them.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        Fragment courseTab = null;
        for (Fragment tab : home.getChildFragmentManager().getFragments()) {
            if (tab instanceof com.edu.jijiankuke.fgcourse.ui.CourseFragment) courseTab = tab;
        }
        // The click must make the course tab the visible one, and its list must then show all
        // three open courses.
        assertTrue(courseTab.getUserVisibleHint());
        assertEquals(3, rows(courseTab.getView().findViewById(R.id.rc_course)).size());
    }

    @Test
    public void aPurchaseStaysUnpaidAndAnActivationCodeIsRefused() throws Exception {
        signIn(server);
        AppCourseVo pack = new AppCourseVo();
        pack.setId("pk1");
        pack.setTypeId("cat1");
        pack.setName("初级会计实务精讲");
        pack.setPrice("199.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePackageInfoActivity.class).putExtra("item", pack);
        CoursePackageInfoActivity info = Robolectric.buildActivity(CoursePackageInfoActivity.class, intent).setup().get();

        info.findViewById(R.id.btn_buy).performClick();
        Dialog payment = ShadowDialog.getLatestDialog();
        ((RadioButton) payment.findViewById(R.id.rbAliPay)).setChecked(true);
        payment.findViewById(R.id.btn_sure).performClick();
        // Waiting for a size of 2 means one order was added to the one already there, and the new
        // order is read at index 1.
        waitUntil(() -> server.table("orders").size() == 2);
        assertEquals("0", server.table("orders").get(1).getString("closeFlag"));
        // The order is not paid, so the bought marker stays hidden.
        assertEquals(View.GONE, info.findViewById(R.id.btn_havebuy).getVisibility());

        info.findViewById(R.id.btn_activation).performClick();
        Dialog activation = ShadowDialog.getLatestDialog();
        ((EditText) activation.findViewById(R.id.etCode)).setText("ABCD-1234");
        activation.findViewById(R.id.btnSure).performClick();
        waitUntil(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused code the bought marker must still be hidden.
        assertEquals(View.GONE, info.findViewById(R.id.btn_havebuy).getVisibility());
    }

    @Test
    public void aPaymentCentreWithoutCategoriesTakesASearch() throws Exception {
        signIn(server);
        // The categories are cleared before the activity is built, so the centre loads none.
        server.table("categories").clear();
        PaymentCenterActivity centre = Robolectric.buildActivity(PaymentCenterActivity.class).setup().get();
        View search = centre.findViewById(R.id.btn_search);
        // The click is made only after the search button has a listener; a click before that would
        // do nothing.
        waitUntil(search::hasOnClickListeners);
        search.performClick();
        // Without categories the search must leave the pager with no pages.
        assertEquals(0, ((ViewPager) centre.findViewById(R.id.resViewPager)).getAdapter().getCount());
    }

    @Test
    public void theClassroomListsTheTasksAndOpensOne() throws Exception {
        signIn(server);
        ClassRoomActivity room = Robolectric.buildActivity(ClassRoomActivity.class).setup().get();
        RecyclerView tasks = room.findViewById(R.id.rvHomeWorkList);
        assertEquals("第一课 会计要素", ((TaskEntity) rows(tasks).get(0)).taskName);

        // The click goes to the right-hand part of the first task's row, which opens that row's
        // before-class entries.
        tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewParentRight).performClick();
        LinearLayout before = tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lyBeforeInfo);
        // The entries load after the click, so the test waits for the single child to appear.
        waitUntil(() -> before.getChildCount() == 1);
        before.getChildAt(0).findViewById(R.id.ryTaskChild).performClick();
        waitUntil(() -> "com.edu.course.ui.TeachingActivity".equals(nextStarted()));
    }

    @Test
    public void aPracticeAnsweredHereIsMarkedOnItsRow() throws Exception {
        signIn(server);
        ActivityController<ClassRoomActivity> controller = Robolectric.buildActivity(ClassRoomActivity.class).setup();
        ClassRoomActivity room = controller.get();
        // Switches the classroom to its practice list.
        room.findViewById(R.id.rb_practice).performClick();
        RecyclerView practices = room.findViewById(R.id.rvPracticeList);
        answerPractice(practices, 0);
        answerPractice(practices, 1); // a short answer: the teacher marks it
        // Pausing and resuming brings the classroom back to the foreground, which is what makes it
        // reload its practices.
        controller.pause().resume(); // back on the classroom, which asks for its practices again
        // Row 0 changes its state text after its paper is submitted, while row 1, the short
        // answer, still reads as unanswered.
        waitUntil(() -> "未提交".equals(practiceState(practices, 0)));
        assertEquals("未作答", practiceState(practices, 1));
    }

    /** Opens the practice of the row, its exercises on the teaching screen, and submits its paper. */
    private static void answerPractice(RecyclerView practices, int row) throws InterruptedException {
        // The practice rows must be loaded before the item click listener is called for one of
        // them.
        rows(practices);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) practices.getAdapter();
        // The listener is called directly with a null view, which works only as long as the
        // listener does not use its view.
        list.getOnItemClickListener().onItemClick(list, null, row);
        // The teaching screen is built from the intent that the click started, so it receives the
        // practice's extras.
        TeachingActivity teaching = Robolectric.buildActivity(TeachingActivity.class, started(TeachingActivity.class)).setup().get();
        RecyclerView contents = teaching.findViewById(com.edu.course.ViewIds.rvTeaching);
        waitUntil(() -> contents.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        contents.findViewHolderForAdapterPosition(0).itemView.findViewById(com.edu.course.ViewIds.view).performClick();
        CourseContentActivity paper = Robolectric.buildActivity(CourseContentActivity.class, started(CourseContentActivity.class)).setup().get();
        // Submission is tried only once the paper shows at least one BaseSubject view.
        waitUntil(() -> !SubjectHost.find(paper.getWindow().getDecorView(), BaseSubject.class).isEmpty());
        paper.findViewById(ViewIdConstants.btnSubmit).performClick();
        // Runs the main looper so the confirm dialog opened by submit is shown before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(ViewIdConstants.btn_confirm_papers).performClick();
        waitUntil(paper::isFinishing);
    }

    /**
     * Each intent that getNextStartedActivity returns is consumed, so intents for other screens
     * are dropped and the first intent for the given screen is kept.
     */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    private static String practiceState(RecyclerView practices, int row) {
        // Scrolling and running the looper put the row on screen, so it has a bound view holder to
        // read.
        practices.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = practices.findViewHolderForAdapterPosition(row);
        // null while the row has no holder, so a waitUntil over this keeps polling instead of
        // failing.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tvTime)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start command's screen
    public void eachTabShowsItsEntriesByTheirWordsAndATapOpensThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(server)).setup().get();
        waitUntil(() -> main.findViewById(R.id.rgHomeTabs) != null);
        View root = main.getWindow().getDecorView();
        tap(root, "线上活动");
        waitUntil(() -> "com.edu.jijiankuke.fghomepage.ui.OnlineActivitiesActivity".equals(nextStarted()));

        main.findViewById(R.id.rbCourseTab).performClick();
        tap(root, "我的课程");
        waitUntil(() -> CourseDetailActivity.class.getName().equals(nextStarted()));

        main.findViewById(R.id.rbReviewTab).performClick();
        tap(root, "智能推送");
        waitUntil(() -> "com.edu.review.ui.IntelligentPushActivity".equals(nextStarted()));

        main.findViewById(R.id.rbMineTab).performClick();
        for (String entry : new String[]{"我的收藏", "缴费记录", "修改密码", "清除缓存", "检查更新", "账号与安全", "关于我们", "退出登录"}) {
            // Each entry of the mine tab must be visible before the test taps the error book.
            waitUntil(() -> shown(root, entry) != null);
        }
        tap(root, "错题本");
        waitUntil(() -> "com.edu.jijiankuke.fgmine.ui.ErrorBookActivity".equals(nextStarted()));

        // my courses: a course's more menu
        CourseDetailActivity mine = Robolectric.buildActivity(CourseDetailActivity.class).setup().get();
        RecyclerView courses = mine.findViewById(R.id.rvList);
        rows(courses);
        waitUntil(() -> courses.findViewHolderForAdapterPosition(0) != null);
        courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgMore).performClick();
        // The more menu opens as a popup window, so the search starts from the popup's content
        // view and not from the activity.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "课程公告");
        waitUntil(() -> "com.edu.jijiankuke.fgcourse.ui.CourseAnnouncementActivity".equals(nextStarted()));
    }

    /** Taps the shown view that carries the word. */
    private static void tap(View root, String word) throws InterruptedException {
        waitUntil(() -> shown(root, word) != null);
        // The search runs again after the wait, because the lambda's result is not kept.
        shown(root, word).performClick();
    }

    private static View shown(View view, String word) {
        // Text must match exactly, and the view must be shown and have a height above 0, so copies
        // on hidden tabs or collapsed views are skipped.
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString())
                && view.isShown() && view.getHeight() > 0) return view;
        if (view instanceof ViewGroup) {
            // Depth-first in child order; the first match found is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }
}
