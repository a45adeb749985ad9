/*
 * Unwraps KukeResponseModel results of Observable calls into onSuccess or onFailure. Code 1 means
 * success and passes the data together with the response timestamp. Any other code, and any stream
 * error mapped through HttpExceptionMapper, becomes an EduHttpException for onFailure.
 */
package com.edu.framework.net.http.observer;

import android.text.TextUtils;

import com.edu.framework.app.AppContext;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.exception.HttpExceptionMapper;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.message.MessageEvent;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.StackTraceUtils;

import io.reactivex.observers.ResourceObserver;

public abstract class EduObserver<T> extends ResourceObserver<KukeResponseModel<T>> {

    public abstract void onSuccess(T t, long pageTime);

    public void onFailure(EduHttpException httpException) {
    }

    public void onComplete() {
    }

    @Override
    public void onNext(KukeResponseModel<T> t) {
        // instanceof is false only for a null response, which is reported as code -1.
        if (t instanceof KukeResponseModel) {
            int errCode = t.getCode();
            if (errCode == 1) {
                onSuccess(t.getData(), t.getTimestamp());
            } else {
                String errMsg = t.getMsg();
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "抱歉，发生了点小意外，请稍后重试";
                }
                onFailure(new EduHttpException(errCode, errMsg));
                // Code 20001 is also posted on EventBus2 after onFailure has run, so app-wide
                // listeners receive the same message.
                if (errCode == 20001) {
                    EventBus2.post(new MessageEvent(errMsg));
                }
            }
        } else {
            //人为封装的异常
            onFailure(new EduHttpException(-1, "返回信息不符合规范"));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The full stack trace is written to the log file only when AppContext.isEnabled() is
        // true, before the error is mapped.
        if (AppContext.isEnabled()) {
            String stackTrace = StackTraceUtils.getFullStackTrace(throwable);
            LogUtils.getInstance().logErrorToFile("EduObserver onError", stackTrace);
        }
        onFailure(HttpExceptionMapper.toEduHttpException(throwable));
    }

}
