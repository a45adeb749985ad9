/*
 * Static wrappers that forward registration checks, register, unregister and post to greenrobot
 * EventBus's default instance, so every caller shares one bus.
 */
package com.edu.framework.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线
 */
public class EventBus2 {

    /**
     * 检查是否已注册
     */
    public static boolean isRegistered(Object any) {
        return EventBus.getDefault().isRegistered(any);
    }

    /**
     * 注册
     */
    public static void register(Object any) {
        EventBus.getDefault().register(any);
    }

    /**
     * 解除注册
     */
    public static void unregister(Object any) {
        EventBus.getDefault().unregister(any);
    }

    /**
     * 发送事件
     */
    public static void post(Object event) {
        // The event's runtime class decides which subscriber methods on the default bus receive
        // it.
        EventBus.getDefault().post(event);
    }

}
