/*
 * Tests the sign-in float window end to end. A StubServer is started and its socket port read
 * back. The app's EduSmartClient and a LessonSocket acting as user 100 both connect to it, and a
 * type-11 request from user 100 is handed to SignInFloatWindowManager. Tapping the window's view
 * must send a type-19 reply from user 1 to user 100 and clear the sign-in flag. tearDown
 * disconnects the shared client before stopping the server.
 */
package com.edu.course.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.edu.course.LessonSocket;
import com.edu.framework.app.AppContext;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.netty.pub.event.NettySendUser;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.SignInCache;
import com.edu.stubserver.StubServer;
import com.tencent.mmkv.MMKV;
import com.yhao.floatwindow.FloatWindow;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in icon: a tap sends the student's reply (19) to the teacher who asked, over the socket. */
@RunWith(RobolectricTestRunner.class)
public class SignInFloatWindowManagerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        server = new StubServer().start(0, 0);
        // User id 1 becomes the sendUser.id of the reply checked below.
        BaseCache.create().setUserId("1");
    }

    @After
    public void tearDown() {
        EduSmartClient.getSingleton().disconnect();
        server.stop();
    }

    @Test
    public void tapSendsTheReplyToTheTeacher() throws Exception {
        // The teacher socket is opened, and its type-1 message sent, before the client connects
        // and before the tap, so user 100 can be reached when the reply is routed.
        try (LessonSocket teacher = new LessonSocket(server.socket().port(), "100")) {
            assertTrue(EduSmartClient.getSingleton().connectServer(StubServer.HOST, server.socket().port()));
            NettyEventDto request = new NettyEventDto();
            request.setMsgType(11);
            request.setMsgId("sign-1");
            NettySendUser sender = new NettySendUser();
            sender.setId("100");
            request.setSendUser(sender);

            SignInFloatWindowManager manager = SignInFloatWindowManager.getInstance(RuntimeEnvironment.getApplication());
            // The request must be set and the sign-in flag raised before the tap. The test then
            // expects the tap to clear the flag.
            manager.setEvent(request);
            SignInCache.getInstance().setSignInStata(true);
            FloatWindow.get("SignIn").getView().performClick();

            // Blocks for up to the socket timeout, skipping any other message types the teacher
            // gets first.
            Map<String, Object> reply = teacher.receive(19);
            assertEquals("1", ((Map<?, ?>) reply.get("sendUser")).get("id"));
            assertEquals("100", reply.get("receiverId"));
            assertFalse(SignInCache.getInstance().isSignInStata());
        }
    }
}
