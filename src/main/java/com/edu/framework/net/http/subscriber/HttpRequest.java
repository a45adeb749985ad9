/*
 * Binds a response Flowable to a fresh HttpSubscriber. setFlowable must be called before
 * subscribe. subscribe starts the request on the io scheduler, delivers on the main thread and
 * returns the subscriber so the caller can take its LiveData.
 */
package com.edu.framework.net.http.subscriber;

import com.edu.framework.net.http.response.KukeResponseModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HttpRequest<T> {
    private HttpSubscriber<T> subscriber;
    private Flowable<KukeResponseModel<T>> flowable;

    public HttpRequest() {
        subscriber = new HttpSubscriber<>();
    }

    public HttpRequest<T> setFlowable(Flowable<KukeResponseModel<T>> flowable) {
        this.flowable = flowable;
        return this;
    }

    public HttpSubscriber<T> subscribe() {
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return subscriber;
    }

}
