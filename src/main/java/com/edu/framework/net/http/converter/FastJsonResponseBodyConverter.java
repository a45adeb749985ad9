/*
 * Turns a response body into the declared type by reading it whole as a UTF-8 string and parsing
 * that with Fastjson. The stream is closed before parsing starts.
 */
package com.edu.framework.net.http.converter;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Type type;


    public FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }


    @Override
    public T convert(ResponseBody value) throws IOException {
        BufferedSource bufferedSource = Okio.buffer(value.source());
        String tempStr;
        try {
            tempStr = bufferedSource.readUtf8(); //读取服务器返回的Json字符串
        } finally {
            // Closing in finally releases the underlying response even when the read fails.
            bufferedSource.close(); //关闭流
        }
        // Malformed JSON surfaces as a Fastjson runtime exception from convert, not as an
        // IOException.
        return JSON.parseObject(tempStr, type);// 利用Fastjson将Json字符串转换为Java对象
    }

}
