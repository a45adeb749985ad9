/*
 * Returns a transformer for compose that subscribes upstream on RxJava's io scheduler and delivers
 * every event on the Android main thread.
 */
package com.edu.framework.net.http.scheduler;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformers {

    public static <T> ObservableTransformer<T, T> ioToMainThread() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
