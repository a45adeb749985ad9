/*
 * Connects the EduSmartClient singleton to a StubServer's socket port and inspects the Netty
 * pipeline it builds. The client is one shared instance, so the tests disconnect it before use,
 * and tearDown disconnects it again before stopping the server. One test fires a writer-idle event
 * by hand instead of waiting 45 s, then polls until the server lists the user. The other test
 * disconnects, waits for the channel to leave its event loop, and then reads the status.
 */
package com.edu.framework.netty.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.edu.framework.app.AppContext;
import com.edu.framework.netty.pub.netty.ConnectStatus;
import com.edu.framework.user2.BaseCache;
import com.edu.stubserver.StubServer;
import com.tencent.mmkv.MMKV;

import io.netty.channel.Channel;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The socket keeps itself alive: after 45 s without writing, the client sends a ping (msgType 0) in its user's name,
 * which the server takes as the user being online.
 */
@RunWith(RobolectricTestRunner.class)
public class EduSmartClientTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        server = new StubServer().start(0, 0);
        // The ping carries this user id, and the server's connected-users set is checked for it.
        BaseCache.create().setUserId("stu-ping");
    }

    @After
    public void tearDown() {
        EduSmartClient.getSingleton().disconnect();
        server.stop();
    }

    @Test
    public void idleWriterSendsThePingOfItsUser() throws Exception {
        EduSmartClient client = EduSmartClient.getSingleton();
        // Clears any connection an earlier test left on the singleton.
        client.disconnect();
        assertTrue(client.connectServer(StubServer.HOST, server.socket().port()));
        Channel channel = client.getChannel();
        // The handler is found by its pipeline name, and its writer idle time is 45 s.
        assertEquals(45_000, ((IdleStateHandler) channel.pipeline().get("idleStateHandler")).getWriterIdleTimeInMillis());
        // Connecting alone does not register the user; the ping does.
        assertFalse(server.socket().connectedUsers().contains("stu-ping"));

        // Firing from the handler's own context passes the event to the handlers after it, the
        // same path a real idle timeout takes.
        channel.pipeline().context("idleStateHandler").fireUserEventTriggered(IdleStateEvent.FIRST_WRITER_IDLE_STATE_EVENT);
        for (long end = System.currentTimeMillis() + 30_000;
             !server.socket().connectedUsers().contains("stu-ping") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertTrue(server.socket().connectedUsers().contains("stu-ping"));
    }

    @Test
    public void disconnectLeavesTheClientDisconnected() throws Exception {
        EduSmartClient client = EduSmartClient.getSingleton();
        assertTrue(client.connectServer(StubServer.HOST, server.socket().port()));
        Channel channel = client.getChannel();

        client.disconnect();
        // disconnect finishes asynchronously, so the test waits until the channel is deregistered.
        for (long end = System.currentTimeMillis() + 30_000; channel.isRegistered() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // Running an empty task to completion on the channel's event loop ensures that tasks
        // queued there earlier have run before the status is read.
        channel.eventLoop().submit(() -> { }).sync();
        assertEquals(ConnectStatus.DISCONNECTED, client.getStatus());
    }
}
