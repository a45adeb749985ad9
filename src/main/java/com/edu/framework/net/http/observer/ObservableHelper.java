/*
 * Subscribes a given Observer to a response Observable. One variant keeps whatever schedulers the
 * Observable already uses; the other moves the work to the io pool and delivers results on the
 * Android main thread.
 */
package com.edu.framework.net.http.observer;

import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.scheduler.SchedulerTransformers;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class ObservableHelper {

    public <T> void subscribeTo(Observable<KukeResponseModel<T>> observable, Observer observer) {
        observable.subscribeWith(observer);
    }

    public <T> void subscribeOnIoObserveMain(Observable<KukeResponseModel<T>> observable, Observer observer) {
        observable.compose(SchedulerTransformers.ioToMainThread()).subscribeWith(observer);
    }

}
