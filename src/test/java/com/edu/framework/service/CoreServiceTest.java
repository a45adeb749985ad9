package com.edu.framework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.pub.netty.ConnectStatus;
import com.edu.framework.user2.BaseCache;
import com.edu.stubserver.StubServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The socket service, started as the main screen starts it: it connects to the socket server that BaseCache names and
 * introduces its user (msgType 1), so the server knows the user is online; stopping it disconnects.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
        server = new StubServer().start(0, 0);
        BaseCache cache = BaseCache.create();
        cache.setNetworkAvailable(true);
        cache.setServerIp(StubServer.HOST);
        cache.setNettyPort(String.valueOf(server.socket().port()));
        cache.setUserId("stu-core");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startedServiceConnectsAndIntroducesTheUser() throws Exception {
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
        long deadline = System.currentTimeMillis() + 30_000;
        while (!server.socket().connectedUsers().contains("stu-core") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(server.socket().connectedUsers().contains("stu-core"));
        assertEquals(ConnectStatus.CONNECTED, EduSmartClient.getSingleton().getStatus());

        // destroyed, the service closes its connection (the client's own status then races the channel's
        // unregistering, which reports the loss: either word is the app's)
        service.destroy();
        deadline = System.currentTimeMillis() + 30_000;
        while (server.socket().connectedUsers().contains("stu-core") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertFalse(server.socket().connectedUsers().contains("stu-core"));
    }
}
