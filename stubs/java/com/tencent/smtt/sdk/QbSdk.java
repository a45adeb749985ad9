// Stand-in for the Tencent X5 browser SDK's com.tencent.smtt.sdk.QbSdk (com.tencent.tbs, not served; the X5
// core is a native browser engine): there is no X5 core to load, so the callback hears that the core init is done
// and that the X5 view did not load; the X5 WebView stand-in runs on the system android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class QbSdk {
    private QbSdk() {
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /** Settings of the X5 core download: there is no core to download. */
    public static void setDownloadWithoutWifi(boolean enabled) {
    }

    /** Settings of the X5 core's class loading: there is no core to load. */
    public static void initTbsSettings(Map<String, Object> map) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }
}
