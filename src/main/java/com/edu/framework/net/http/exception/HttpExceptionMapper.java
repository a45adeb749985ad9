/*
 * Maps any throwable from a network call onto an EduHttpException that carries a numeric code and
 * a user-facing message, keeping the original throwable as the cause. The branches are tested in
 * order and the first match wins. An EduHttpException is returned as it is, so mapping a result a
 * second time leaves it unchanged.
 */
package com.edu.framework.net.http.exception;

import com.alibaba.fastjson.JSONException;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * 转换异常类型
 */
public class HttpExceptionMapper {
    public static EduHttpException toEduHttpException(Throwable e) {
        EduHttpException httpException;
        // ConnectException is itself a SocketException. Connection errors share code 10000 with
        // the timeout branch but show a different message.
        if (e instanceof ConnectException || e instanceof UnknownHostException ||
                e instanceof SocketException) {
            //连接错误
            httpException = new EduHttpException(10000, "无法连接到服务器", e);
        } else if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            //时间超时错误
            httpException = new EduHttpException(10000, "请求超时，请稍后重试", e);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            //解析错误
            httpException = new EduHttpException(10001, "服务器返回数据不合法，解析出错", e);
        } else if (e instanceof EduHttpException) {
            httpException = ((EduHttpException) e);
        } else if (e instanceof HttpException) {
            // 504(网关超时)
            int code = ((HttpException) e).code();
            // Only status 504 gets the network-check message. Every other status, for example 500,
            // gets the server-error text with the code appended, giving "服务器内部错误:500".
            if (code == 504) {
                httpException = new EduHttpException(10003, "网络连接出错，请检查网络状况", e);
            } else {
                httpException = new EduHttpException(10003, "服务器内部错误:" + code, e);
            }
        } else if (e instanceof NullPointerException) {
            // A NullPointerException is treated as bad response content and shares code 10003 with
            // HTTP status failures.
            httpException = new EduHttpException(10003, "服务器返回内容出错", e);
        } else {
            //未知错误
            httpException = new EduHttpException(10004, "发生未知错误", e);
        }
        return httpException;
    }
}
