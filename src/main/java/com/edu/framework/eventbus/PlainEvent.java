package com.edu.framework.eventbus;

/**
 * 平常消息
 */
public class PlainEvent {
}
