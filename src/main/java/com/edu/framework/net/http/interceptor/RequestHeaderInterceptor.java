/*
 * OkHttp interceptor that adds JSON content-type, charset and token headers to each outgoing
 * request, then rewrites the cache headers on the response according to connectivity. Connectivity
 * is checked twice, once before sending and once after the response arrives. If the network
 * changes during the request, the two checks can disagree.
 */
package com.edu.framework.net.http.interceptor;

import com.edu.framework.app.AppContext;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.NetworkUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设置请求头和缓存
 */
public class RequestHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        request.header("Content-Type", "application/json");
        // The token is read from BaseCache on every request, so a changed token applies from the
        // next call.
        request.header("token", BaseCache.create().getToken());
        request.header("Charset", "UTF-8");
        // Offline, FORCE_CACHE makes OkHttp answer only from its cache without using the network.
        // If nothing is cached, OkHttp returns a 504 response.
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            request.cacheControl(okhttp3.CacheControl.FORCE_CACHE);
        }
        Response response = chain.proceed(request.build());
        if (NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            Response.Builder responseBuilder = response.newBuilder();
            //在这里做响应处理
            responseBuilder.header("Cache-Control", "public, max-age=" + 0);
            responseBuilder.removeHeader("Pragma");
            response = responseBuilder.build();
        } else {
            //无网络时，设置超时为7天
            Response.Builder responseBuilder = response.newBuilder();
            // max-stale of 60*60*24*7 = 604800 seconds lets a cached response up to seven days
            // past expiry be served while offline.
            responseBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7);
            responseBuilder.removeHeader("Pragma");
            response = responseBuilder.build();
        }

        return response;
    }
}
