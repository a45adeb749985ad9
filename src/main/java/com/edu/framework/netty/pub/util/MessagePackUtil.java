/*
 * Static helpers that convert objects and lists to and from MessagePack bytes through a single
 * Jackson ObjectMapper built on MessagePackFactory.
 */
package com.edu.framework.netty.pub.util;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.msgpack.jackson.dataformat.MessagePackFactory;

public class MessagePackUtil {

    /**
     * All the helpers reuse this one mapper. Jackson's ObjectMapper can be shared across threads
     * once it is configured.
     */
    private static ObjectMapper mapper = new ObjectMapper(new MessagePackFactory());


    public static <T> List<T> deserializeList(byte[] bytes, Class<T> clazz) throws IOException {
        JavaType type = getListJavaType(clazz);
        return mapper.readValue(bytes, type);
    }

    public static <T> T deserializeObject(byte[] bytes, Class<T> clazz) throws IOException {
        return mapper.readValue(bytes, clazz);
    }

    private static <T> JavaType getListJavaType(Class<T> clazz) {
        // Builds the type ArrayList<clazz>, so deserializeList returns elements of the requested
        // class and not generic maps.
        return mapper.getTypeFactory().constructParametricType(ArrayList.class, clazz);
    }

    public static <T> byte[] serializeObject(T t) throws IOException {
        return mapper.writeValueAsBytes(t);
    }
}
