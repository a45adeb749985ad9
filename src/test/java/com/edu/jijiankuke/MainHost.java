package com.edu.jijiankuke;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.user2.UserCache;
import com.edu.framework.view.LoginInputView;
import com.edu.stubserver.StubServer;
import com.edu.usercontent.StartHost;
import com.edu.usercontent.ViewIds;
import com.edu.usercontent.ui.LoginActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Signs the student in through the login screen against the stand-in server, as the app starts.
 */
public final class MainHost {
    private MainHost() {
    }

    /** Signs in as student1; returns the Intent the login screen starts (the main screen). */
    public static Intent signIn(StubServer server) throws Exception {
        StartHost.signInReady(server);
        StartHost.grantDevice();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((LoginInputView) login.findViewById(ViewIds.etLoginName)).setText("student1");
        ((LoginInputView) login.findViewById(ViewIds.etLoginPw)).setText("123456");
        login.findViewById(ViewIds.tvLogin).performClick();
        StartHost.waitUntil(() -> UserCache.getInstance().isLogin() && UserCache.getInstance().isUploadInfo());
        // the login screen finished itself: end it, so that none of its observers outlives the test
        controller.pause().stop().destroy();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith("MainActivity")) {
                return next;
            }
        }
        throw new AssertionError("the main screen was not started");
    }

    /** Signs student1 in on another device, as the login screen posts it; the server ends the earlier session. */
    public static void signInElsewhere(StubServer server) throws Exception {
        FormBody form = new FormBody.Builder().add("username", "student1").add("password", "123456")
                .add("mac", "another-device").build();
        Request login = new Request.Builder().url("http://" + server.address() + "/v3xbox/app/login").post(form).build();
        try (Response answer = new OkHttpClient().newCall(login).execute()) {
            if (!answer.body().string().startsWith("{\"code\":1,")) throw new AssertionError("the second sign-in failed");
        }
    }

    /** The rows of a list once its data came back from the server. */
    public static java.util.List<?> rows(RecyclerView list) throws InterruptedException {
        StartHost.waitUntil(() -> list.getAdapter() instanceof BaseQuickAdapter
                && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The class name of the next activity the app started. */
    public static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }
}
