package com.edu.framework.download;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class HttpConfig {

    /**
     * Sets process-wide HTTP defaults through okGo. The existing comment below gives 60 000 ms,
     * that is 60 seconds.
     */
    public static void init(Application application) {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // BODY logs headers and full bodies of every request and response, including downloaded
        // files.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        httpBuilder.a(loggingInterceptor);

        //超时时间60秒
        httpBuilder.i(60 * 1000, TimeUnit.MILLISECONDS);
        httpBuilder.m(60 * 1000, TimeUnit.MILLISECONDS);
        httpBuilder.d(60 * 1000, TimeUnit.MILLISECONDS);
        c.h.a.a_2 okGo = c.h.a.a_2.h();
        okGo.k(application);
        okGo.n(httpBuilder.c());
        //不使用缓存
        okGo.l(CacheMode.NO_CACHE);
        okGo.m(-1L);
        okGo.o(3);
    }
}
