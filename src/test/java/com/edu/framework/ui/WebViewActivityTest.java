package com.edu.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.edu.framework.AppGlobals;
import com.edu.framework.app.AppContext;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web page screen loads the url its caller gives, and the page's script closes it through Android.closeView().
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
    }

    @Test
    public void pageLoadsTheUrlAndItsScriptClosesTheScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:9/game/index.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup x5 = activity.findViewById(AppGlobals.web_view);
        ShadowWebView page = Shadows.shadowOf((android.webkit.WebView) x5.getChildAt(0));
        assertEquals("http://127.0.0.1:9/game/index.html", page.getLastLoadedUrl());

        Object bridge = page.getJavascriptInterface("Android");
        bridge.getClass().getMethod("closeView").invoke(bridge);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
