/*
 * Sets up the shared OkGo singleton for the whole app. It installs an OkHttp client that logs full
 * requests and responses and uses 60-second timeouts, turns response caching off, and allows three
 * retries.
 */
package com.edu.framework.download;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.OkGo;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class HttpConfig {

    /**
     * Call this before any OkGo request. Each call builds and installs a new client.
     */
    public static void init(Application application) {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        httpBuilder.addInterceptor(loggingInterceptor);

        //超时时间60秒
        httpBuilder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        httpBuilder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        httpBuilder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        OkGo okGo = OkGo.getInstance();
        // The application is handed to OkGo before the client and cache options are set on it.
        okGo.init(application);
        okGo.setOkHttpClient(httpBuilder.build());
        //不使用缓存
        okGo.setCacheMode(CacheMode.NO_CACHE);
        okGo.setCacheTime(-1L);
        okGo.setRetryCount(3);
    }
}
