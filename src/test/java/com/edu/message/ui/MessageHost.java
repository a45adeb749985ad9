/*
 * Base class for the message screen tests. Before each test it sets up the app context, MMKV, the
 * database and the router. It starts a StubServer, points Retrofit's global domain and the file
 * server address at it, and signs in user 1. After each test it stops the server. The static
 * helpers open a board for teacher 100, count chat rows and poll the main looper until a condition
 * holds.
 */
package com.edu.message.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.user2.BaseCache;
import com.edu.message.IdRes;
import com.edu.stubserver.StubServer;
import com.tencent.mmkv.MMKV;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the message screens' tests share: the stand-in server in-process, the student signed in, and waits. */
public abstract class MessageHost {
    /**
     * A new server is made in setUp for each test and stopped in tearDown, so no test sees
     * another's server tables.
     */
    protected StubServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Context, MMKV, database and router are set up before any cache or network call below
        // uses them.
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
        ARouter.init(app);
        // The address is read back from the running server rather than fixed, so every URL below
        // is built from server.address().
        server = new StubServer().start(0, 0);
        RetrofitUrlManager.getInstance().setGlobalDomain("http://" + server.address());
        BaseCache.create().setNetworkAvailable(true);
        BaseCache.create().setUserId("1");
        BaseCache.create().setFileServerIpPort("http://" + server.address() + "/files");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks the condition first, so a condition that already holds returns at once. Otherwise it
     * sleeps 20 ms and idles the main looper so posted UI work runs. It throws an AssertionError
     * once 30 seconds have passed.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static MessageBoardActivity openBoard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageBoardActivity.class)
                .putExtra("teacherId", "100").putExtra("teacherName", "王老师").putExtra("sendId", "s1");
        return Robolectric.buildActivity(MessageBoardActivity.class, intent).setup().get();
    }

    /**
     * Returns -1 while the chat list has no adapter yet, so a wait for a row count of zero or more
     * cannot pass early.
     */
    static int rows(Activity activity) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(IdRes.rvChat)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }
}
