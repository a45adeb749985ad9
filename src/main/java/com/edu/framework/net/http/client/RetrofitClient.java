/*
 * Lazily builds one shared Retrofit instance and creates API interface implementations from it.
 * Its OkHttp client has 60-second connect, read and write timeouts and retries failed connections.
 * It adds request headers, answers authentication challenges with Basic credentials, stores
 * cookies through SharedPreferences and lets RetrofitUrlManager attach to the builder. Responses
 * are converted with FastJson, and calls can return RxJava 2 types. The singleton object holds no
 * state of its own; the Retrofit sits in a static field guarded by a separate lock.
 */
package com.edu.framework.net.http.client;

import com.edu.framework.app.AppContext;
import com.edu.framework.net.http.converter.FastJsonConverterFactory;
import com.edu.framework.net.http.interceptor.RequestHeaderInterceptor;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {
    private static RetrofitClient instance;
    private static final Object lock = new Object();
    /**
     * Built on the first createService call and reused by every later one. It is checked once
     * outside the lock so that calls after the build skip synchronizing.
     */
    private static Retrofit retrofit;

    private RetrofitClient() {
    }

    private static Retrofit createRetrofit() {
        if (retrofit == null) {
            synchronized (lock) {
                if (retrofit == null) {
                    RequestHeaderInterceptor headerInterceptor = new RequestHeaderInterceptor();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(60, TimeUnit.SECONDS);
                    builder.readTimeout(60, TimeUnit.SECONDS);
                    builder.writeTimeout(60, TimeUnit.SECONDS);
                    builder.retryOnConnectionFailure(true);
                    builder.addInterceptor(headerInterceptor);
                    // 附加Basic认证头后重新发起请求
                    builder.authenticator((chain, original) -> {
                        String credential = Credentials.basic("name", "password");
                        // If the failed request already carried these same credentials, returning
                        // null stops the retry instead of repeating it on every 401.
                        if (credential.equals(original.request().header("Authorization"))) {
                            return null;
                        }
                        Request.Builder resBuilder = original.request().newBuilder().header("Authorization", credential);
                        return resBuilder.build();
                    });
                    // The cookie persistor stores cookies in SharedPreferences, so sessions
                    // outlast an app restart.
                    builder.cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(AppContext.getContext())));
                    // RetrofitUrlManager adds its interceptor to the builder here, which lets the
                    // base URL be switched at runtime.
                    RetrofitUrlManager.getInstance().with(builder);
                    if (AppContext.isEnabled()) {
                        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
                        // Added last, so body logging sees the request after the header and URL
                        // interceptors have run; it is active only when AppContext.isEnabled() is
                        // true.
                        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                        builder.addInterceptor(logInterceptor);
                    }
                    retrofit = new Retrofit.Builder()
                            .client(builder.build())
                            .baseUrl("http://api.example:80/")
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(FastJsonConverterFactory.create())
                            .build();

                }
            }
        }
        return retrofit;
    }

    /**
     * 获取RetrofitClient单例
     *
     * @return RetrofitClient实例
     */
    public static RetrofitClient getInstance() {
        if (null == instance) {
            synchronized (RetrofitClient.class) {
                if (null == instance) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * 创建api对象
     *
     * @param tClass 传入api的接口名称
     * @param <T>    泛型标识
     * @return 具体的api实现
     */
    public <T> T createService(Class<T> tClass) {
        // The first call builds the shared Retrofit, and each call returns a new proxy for the
        // interface.
        return createRetrofit().create(tClass);
    }


}
