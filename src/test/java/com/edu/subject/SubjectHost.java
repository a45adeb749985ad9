package com.edu.subject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.user2.BaseCache;
import com.edu.stubserver.StubServer;
import com.edu.usercontent.remote.api.LoginApi;
import com.tencent.mmkv.MMKV;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The app's set-up for a subject screen test: database, router, the signed-in student and the stand-in server. */
public final class SubjectHost {
    private SubjectHost() {
    }

    public static StubServer start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
        ARouter.init(app);
        StubServer server = new StubServer().start(0, 0);
        RetrofitUrlManager.getInstance().setGlobalDomain("http://" + server.address());
        BaseCache.create().setNetworkAvailable(true);
        BaseCache.create().setUserId("stu1");
        BaseCache.create().putBoolean("keyboardRemind", true);
        return server;
    }

    /** Signs in through the app's own sign-in call, whose session cookie the calls that need it then carry. */
    public static void signIn(String name, String password) {
        LoginApi.login(name, password, "", "", "", true).blockingFirst();
    }

    /** Follows the route as the app does and builds the screen it starts. */
    public static <T extends Activity> T open(Postcard route, Class<T> screen) {
        route.navigation();
        return started(screen);
    }

    /** Builds the next screen the app started, which must be of the given class. */
    public static <T extends Activity> T started(Class<T> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("started " + (next == null ? "nothing" : next.getComponent().getClassName()));
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Runs the main looper until the condition holds (the app's network and database work runs on its own threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static <T> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
