// Stand-in for OkGo's com.lzy.okgo.OkGo (com.lzy.net:okgo, not served): holds the app's OkHttp client and the
// settings the app gives, and makes requests to be run on that client.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkGo {
    private Application context;
    private OkHttpClient okHttpClient;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private int retryCount = 3;

    private static final class Holder {
        static final OkGo INSTANCE = new OkGo();
    }

    private OkGo() {
    }

    public static OkGo getInstance() {
        return Holder.INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    /** The app's client, with a retry of failed connections as often as setRetryCount says. */
    public synchronized OkHttpClient getOkHttpClient() {
        OkHttpClient base = okHttpClient != null ? okHttpClient : new OkHttpClient();
        final int retries = retryCount;
        Interceptor retry = chain -> {
            java.io.IOException last = null;
            for (int i = 0; i <= retries; i++) {
                try {
                    return chain.proceed(chain.request());
                } catch (java.io.IOException e) {
                    last = e;
                }
            }
            throw last;
        };
        return base.newBuilder().addInterceptor(retry).build();
    }

    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public OkGo setCacheTime(long time) {
        cacheTime = time;
        return this;
    }

    public OkGo setRetryCount(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("retryCount must > 0");
        }
        retryCount = count;
        return this;
    }
}
