package com.edu.jijiankuke.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.framework.user2.BaseCache;
import com.edu.framework.view.LoginInputView;
import com.edu.usercontent.StartHost;
import com.edu.usercontent.ViewIds;
import com.edu.usercontent.ui.LoginActivity;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (surefire does not pick the name): starts the stand-in server, points the app's server setting at it,
 * starts the manifest's MAIN/LAUNCHER activity in a fresh Application, follows it to the screen it lands on (the login
 * screen), signs in there as the seeded student, follows on to the main screen, prints the screens' view trees and
 * writes the last one to a PNG. Run through {@link Launch#main}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = JijianApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer server = new StubServer().start(Integer.getInteger("http.port", 0), Integer.getInteger("socket.port", 0));
        try {
            Application app = RuntimeEnvironment.getApplication();
            BaseCache.create().setIpAddress("http://" + server.address());
            System.out.println("stand-in server: http://" + server.address());
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new IllegalStateException("no launcher activity in the manifest");
            // a user who has agreed to the terms and allowed what the login screen asks for
            BaseCache.create().putBoolean("consent_agreement", true);
            StartHost.grantDevice();
            Activity a = follow(app, start(intent));
            if (a instanceof LoginActivity) {
                // as a user does: signs in as the seeded student
                System.out.println("screen: " + a.getClass().getName());
                dump(a.getWindow().getDecorView(), "");
                ((LoginInputView) a.findViewById(ViewIds.etLoginName)).setText("student1");
                ((LoginInputView) a.findViewById(ViewIds.etLoginPw)).setText("123456");
                a.findViewById(ViewIds.tvLogin).performClick();
                for (int i = 0; i < 200 && !a.isFinishing(); i++) { // the sign-in request goes to the server
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                a = follow(app, a);
            }
            View root = a.getWindow().getDecorView();
            int w = root.getWidth() > 0 ? root.getWidth() : 720;
            int h = root.getHeight() > 0 ? root.getHeight() : 1280;
            if (root.getWidth() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, w, h);
            }
            System.out.println("screen: " + a.getClass().getName());
            dump(root, "");
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File out = new File(System.getProperty("app.screenshot", "target/screen.png")).getAbsoluteFile();
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screen " + w + "x" + h + " written to " + out);
        } finally {
            server.stop();
        }
    }

    /** Follows the screens the app starts while the current one finishes (10 s at most). */
    private static Activity follow(Application app, Activity a) throws Exception {
        for (int i = 0; i < 200 && a.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                a = start(next);
            } else {
                Thread.sleep(50);
            }
        }
        return a;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("start: " + intent.getComponent().flattenToShortString());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void dump(View v, String indent) {
        String id = v.getId() == View.NO_ID ? "" : " #" + name(v) + String.format(" (0x%08x)", v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "?";
        }
    }
}
