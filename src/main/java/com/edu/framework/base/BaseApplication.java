/*
 * Abstract application that stores itself in AppContext and runs subclass component setup in
 * attachBaseContext, which happens before onCreate. In onCreate it initializes HttpConfig and
 * registers an activity lifecycle tracker, but only when the user-center package named there is
 * installed. It also offers an X5 web core loader that records its outcome in x5LoadState.
 * Memory-pressure callbacks are passed on to Glide's caches.
 */
package com.edu.framework.base;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.edu.framework.download.HttpConfig;
import com.edu.framework.app.AppContext;
import com.edu.framework.user.ActivityLifecycleTracker;
import com.edu.framework.util.AppUtil;
import com.edu.framework.util.LogUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public abstract class BaseApplication extends Application {
    /**
     * 0 until the X5 view-init callback arrives, then 1 if the core loaded and 2 if it failed.
     */
    public int x5LoadState;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Set before initBaseComponents, so component setup can already read the application
        // context.
        AppContext.setContext(this);
        //初始化基础模块
        initBaseComponents(context);
    }

    public void initX5Environment() {
        QbSdk.setDownloadWithoutWifi(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // These settings are applied before initX5Environment starts loading the core.
        QbSdk.initTbsSettings(map);
        LogUtils.logDebugWithTag("app", " onViewInitFinished is " + System.currentTimeMillis());
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtils.logDebugWithTag("app", " onViewInitFinished is ");
            }

            @Override
            public void onViewInitFinished(boolean success) {
                //1：X5内核加载成功，2：加载失败
                x5LoadState = success ? 1 : 2;
                LogUtils.logDebugWithTag("app", " onViewInitFinished is " + success + "--- " + System.currentTimeMillis());
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * 初始化基础组件
     */
    protected abstract void initBaseComponents(Context context);

    @Override
    public void onCreate() {
        super.onCreate();
        HttpConfig.init(this);
        //用户中心应用已安装时注册Activity生命周期回调
        if (AppUtil.isAppInstalled(this, "com.edu.usercenter")) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden the whole Glide memory cache is dropped, and every level,
        // including this one, is then also passed to trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }
}
