package com.edu.framework.ui.livedata;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一种事件总线。它确保只有一个订阅者只能收到一次事件。
 */
public class OneShotLiveData<T> extends MutableLiveData<T> {

    /**
     * 标记是否有尚未分发的值
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Each observer is wrapped. The wrapper reads and clears pending in one step, so one value set
     * through setValue reaches at most one observer once; others, and repeat deliveries, are skipped.
     */
    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        //注册多个观察者时，也只会有一个观察者可以接受到通知，其它观察者则会被忽略
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                if (pending.compareAndSet(true, false)) {
                    //只有标记位为true时才接受通知
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(@Nullable T t) {
        // Set before super.setValue so a wrapper invoked from it already sees true.
        pending.set(true);//先改变标记位，并传值刷新
        super.setValue(t);
    }

    /**
     * Hands the value over from any thread; it arrives through setValue on the main thread, so it
     * is delivered once like a value set there.
     */
    public void pending(@Nullable T t) {
        postValue(t);
    }

    public void post(@Nullable T t) {
        postValue(t);
    }

    public void postData(@Nullable T t) {
        postValue(t);
    }

    public void postResult(@Nullable T t) {
        postValue(t);
    }

    public void emit(@Nullable T t) {
        postValue(t);
    }
}
