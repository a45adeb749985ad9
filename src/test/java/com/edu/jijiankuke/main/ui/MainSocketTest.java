/*
 * Drives the main screen's socket features end to end against a stub server. Each test signs in,
 * opens MainActivity, and starts the CoreService that the screen requests. It then connects a
 * second socket client as user 100, which pushes messages and reads the student's replies. setUp
 * resets the float-window statics so each test gets a fresh icon. The tests cover the lesson
 * banner with its float window, the rush-answer and sign-in dialogs whose taps send replies, and
 * being kicked out by a second sign-in.
 */
package com.edu.jijiankuke.main.ui;

import static com.edu.jijiankuke.MainHost.nextStarted;
import static com.edu.jijiankuke.MainHost.signIn;
import static com.edu.jijiankuke.MainHost.signInElsewhere;
import static com.edu.usercontent.StartHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.edu.course.LessonSocket;
import com.edu.framework.eventbus.CourseStartEvent;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.service.CoreService;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.FloatWindowManager;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.jijiankuke.common.dialog.KickedOutDialog;
import com.edu.jijiankuke.common.dialog.ResponderDialog;
import com.edu.jijiankuke.common.dialog.SignInDialog;
import com.edu.stubserver.StubServer;
import com.edu.usercontent.StartHost;
import com.yhao.floatwindow.FloatWindow;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The main screen's socket jobs: a teacher-side client of the test pushes, the student's replies reach it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class MainSocketTest {
    /**
     * Started fresh in setUp for each test and closed last in tearDown.
     */
    private StubServer server;
    /**
     * Set only by mainOnline, so it stays null when a test fails before going online; tearDown
     * checks for that.
     */
    private ServiceController<CoreService> service;
    /**
     * Teacher-side client as user "100": its pushes addressed to "1" reach the student, and
     * receive reads what the student sends back.
     */
    private LessonSocket teacher;

    @Before
    public void setUp() throws Exception {
        server = StartHost.startServer();
        // as in a new process, the class icon belongs to this test's application, not to an earlier test's
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FloatWindow.class, "windows")).remove("default_float_window_tag");
        // Clearing the singleton field makes the next getInstance build a new manager bound to
        // this test's application instead of reusing one from an earlier test.
        ReflectionHelpers.setStaticField(FloatWindowManager.class, "instance", null);
        FloatWindowManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Each resource is closed only if it was set, so a test that failed early still tears
        // down.
        if (teacher != null) teacher.close();
        if (service != null) service.destroy();
        // The client is a process-wide singleton, so it must be disconnected here or its
        // connection would carry into the next test's server.
        EduSmartClient.getSingleton().disconnect();
        StartHost.close(server);
    }

    /** Signs in, opens the main screen, runs the socket service it starts, and connects the teacher (user 100). */
    private MainActivity mainOnline() throws Exception {
        MainActivity main = StartHost.open(MainActivity.class, signIn(server));
        Intent[] started = new Intent[1];
        // Robolectric records started services without running them, so this polls for the intent
        // the main screen sent; the one-slot array holds it because a lambda cannot assign a
        // local.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(CoreService.class.getName(), started[0].getComponent().getClassName());
        // The service is created and given a start command by hand from that same intent, with
        // startId 1.
        service = Robolectric.buildService(CoreService.class, started[0]).create().startCommand(0, 1);
        // User "1" is the signed-in student; waiting for it makes sure pushes to "1" have a
        // receiver.
        waitUntil(() -> server.socket().connectedUsers().contains("1"));
        teacher = new LessonSocket(server.socket().port(), "100");
        // Waiting for "100" as well means the server knows both ends before any test sends.
        waitUntil(() -> server.socket().connectedUsers().contains("100"));
        return main;
    }

    /** Hears the lesson start that the main screen announces to the app. */
    public static class Announcements {
        /**
         * Set on the bus's delivery path and read by the test's poll.
         */
        boolean started;

        @Subscribe
        public void on(CourseStartEvent e) {
            started = true;
        }
    }

    @Test
    public void lessonStartShowsTheBannerThatOpensTheLiveLessonAndTheEndHidesIt() throws Exception {
        MainActivity main = mainOnline();
        Announcements listener = new Announcements();
        EventBus2.register(listener);
        try {
            assertEquals(View.GONE, main.findViewById(R.id.img_lesson).getVisibility());
            // A push of type 10 to user "1" with a lesson description; the test expects it to show
            // the banner, the lesson image and the float window, and to post a CourseStartEvent.
            teacher.send(10, "1", "{\"tdId\":\"t1\",\"tdName\":\"第一课 会计要素\",\"glId\":\"gl1\",\"courseId\":\"c1\","
                    + "\"courseName\":\"基础会计\",\"teacherId\":\"100\",\"teacherName\":\"王老师\",\"lastStartTime\":1700000000000}");
            View banner = main.findViewById(R.id.lessonGroup);
            // Both conditions are polled together because the banner and the event arrive
            // asynchronously after the socket message.
            waitUntil(() -> banner.getVisibility() == View.VISIBLE && listener.started);
            assertEquals(View.VISIBLE, main.findViewById(R.id.img_lesson).getVisibility());
            assertTrue(FloatWindow.get().isShowing());

            main.findViewById(R.id.img_lesson).performClick();
            // Tapping the lesson image must start the live-lesson screen, checked by class name.
            assertEquals("com.edu.course.ui.StartTeachingActivity", nextStarted());

            // Type 50 carries only the same glId; it must hide both the banner and the float
            // window.
            teacher.send(50, "1", "{\"glId\":\"gl1\"}");
            waitUntil(() -> banner.getVisibility() == View.GONE && !FloatWindow.get().isShowing());
        } finally {
            // Unregistered in finally so a failed assertion does not leave this listener on the
            // app-wide bus.
            EventBus2.unregister(listener);
        }
    }

    @Test
    public void aRushAnswerTapReachesTheTeacher() throws Exception {
        mainOnline();
        teacher.send(15, "1", "{\"glId\":\"gl1\"}");
        // Checks type and visibility together, since the latest dialog may be an earlier one or
        // one not yet shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ResponderDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog rush = ShadowDialog.getLatestDialog();
        rush.findViewById(R.id.imgResponder).performClick();

        // The tap must make the student send a type 17 message; receive waits for it.
        Map<String, Object> answer = teacher.receive(17);
        // sendUser.id names the student as sender, and receiverId names the teacher it goes to.
        assertEquals("1", ((Map<?, ?>) answer.get("sendUser")).get("id"));
        assertEquals("100", answer.get("receiverId"));
    }

    @Test
    public void aSignInRequestIsAnswered() throws Exception {
        mainOnline();
        teacher.send(11, "1", "{\"glId\":\"gl1\"}");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.imgSignIn).performClick();

        // Same shape as the rush reply but of type 19, answering the type 11 push.
        Map<String, Object> reply = teacher.receive(19);
        assertEquals("1", ((Map<?, ?>) reply.get("sendUser")).get("id"));
        assertEquals("100", reply.get("receiverId"));
    }

    @Test
    public void aSignInElsewhereKicksThisClientOutToTheLoginScreen() throws Exception {
        MainActivity main = mainOnline();
        // A second sign-in to the same account, made through the server.
        signInElsewhere(server);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof KickedOutDialog && ShadowDialog.getLatestDialog().isShowing());
        // it says why
        java.util.ArrayList<View> why = new java.util.ArrayList<>();
        // The dialog's reason text must appear exactly once in its window.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(why, "其他设备登录", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, why.size());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();

        // Confirming the dialog must start the login screen and finish the main screen.
        waitUntil(() -> "com.edu.usercontent.ui.LoginActivity".equals(nextStarted()));
        assertTrue(main.isFinishing());
    }
}
