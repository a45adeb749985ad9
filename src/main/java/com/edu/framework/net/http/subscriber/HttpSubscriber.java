/*
 * Turns one response, or one stream error, into a KukeResponseModel set on a OneShotLiveData. Code
 * 1 responses pass through unchanged. Other codes and errors are rebuilt as models that carry the
 * error code and message, so observers read success and failure from the same type. Code 20001 is
 * also posted on EventBus2.
 */
package com.edu.framework.net.http.subscriber;

import android.text.TextUtils;

import com.edu.framework.app.AppContext;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.exception.HttpExceptionMapper;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.message.MessageEvent;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.StackTraceUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class HttpSubscriber<T> implements Subscriber<KukeResponseModel<T>> {

    private OneShotLiveData<KukeResponseModel<T>> subject = new OneShotLiveData<>();

    /**
     * The LiveData of the request just subscribed (its answer comes on the main thread, after this call): each
     * request gets its own, so an answer reaches only the observer of the request that it answers.
     */
    public OneShotLiveData<KukeResponseModel<T>> getLiveData() {
        return createSubject();
    }

    /**
     * Replaces the current subject, so a LiveData handed out earlier receives no later values.
     */
    public OneShotLiveData<KukeResponseModel<T>> createSubject() {
        subject = new OneShotLiveData<>();
        return subject;
    }

    public void onFailure(EduHttpException httpException) {
        // A failure model carries only the code and the message, and its data stays unset.
        KukeResponseModel<T> responseModel = new KukeResponseModel<>();
        responseModel.setCode(httpException.getStatusCode());
        responseModel.setMsg(httpException.getErrorMessage());
        emit(responseModel);
    }

    public void onSuccess(KukeResponseModel<T> responseModel) {
        emit(responseModel);
    }

    @Override
    public void onNext(KukeResponseModel<T> t) {
        // A null response is reported as code -1.
        if (t instanceof KukeResponseModel) {
            int errCode = t.getCode();
            if (errCode == 1) {
                onSuccess(t);
            } else {
                String errMsg = t.getMsg();
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "抱歉，发生了点小意外，请稍后重试";
                }
                onFailure(new EduHttpException(errCode, errMsg));
                if (errCode == 20001) {
                    EventBus2.post(new MessageEvent(errMsg));
                }
            }
        } else {
            //人为封装的异常
            onFailure(new EduHttpException(-1, "返回信息不符合规范"));
        }
    }

    public void emit(KukeResponseModel<T> v) {
        // LiveData.setValue must run on the main thread, which HttpRequest ensures with observeOn.
        subject.setValue(v);
    }

    @Override
    public void onError(Throwable t) {
        if (AppContext.isEnabled()) {
            String stackTrace = StackTraceUtils.getFullStackTrace(t);
            LogUtils.getInstance().logErrorToFile("HttpSubscriber onError", stackTrace);
        }
        onFailure(HttpExceptionMapper.toEduHttpException(t));
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Subscription s) {
        // Demands exactly one item, so only the first response of the Flowable is ever delivered.
        s.request(1);
    }
}
