package com.edu.framework.user;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.edu.framework.util.LogUtils;

/**
 * Tracks the app's activities (registered when the user-centre app is installed): logs each lifecycle step and
 * keeps the count of started activities, so the app knows whether it is in the foreground.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityLifecycle";
    private int startedCount;

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.logDebugWithTag(TAG, "created " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.logDebugWithTag(TAG, "resumed " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.logDebugWithTag(TAG, "destroyed " + activity.getClass().getSimpleName());
    }
}
