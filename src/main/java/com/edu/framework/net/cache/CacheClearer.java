/*
 * Deletes the internal and external cache directories on a background thread and reports the
 * outcome through a LiveData that is returned at once. The value is null on success or a message
 * prefixed with 清除出错 on failure; the audio-cache, file-cache and .v-cache paths built elsewhere in
 * this package lie inside these directories and are removed too.
 */
package com.edu.framework.net.cache;

import androidx.lifecycle.LiveData;

import com.edu.framework.app.AppContext;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.util.FileUtils;
import com.edu.framework.util.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 清除缓存
 */
public class CacheClearer {

    /**
     * 清除用户缓存操作
     */
    public static LiveData<String> clearCache() {
        OneShotLiveData<String> oneShotLiveData = new OneShotLiveData<>();

        // A new single-thread executor per call; shutdown() right after execute lets the queued
        // task finish and then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                FileUtils.deleteRecursively(AppContext.getContext().getCacheDir());
                FileUtils.deleteRecursively(AppContext.getContext().getExternalCacheDir());
                // Null means success, so observers must read a null value as no error.
                oneShotLiveData.pending(null);
            } catch (Exception e) {
                LogUtils.logException(e);
                oneShotLiveData.pending("清除出错:" + e.getMessage());
            }
        });
        executor.shutdown();

        return oneShotLiveData;
    }

}
