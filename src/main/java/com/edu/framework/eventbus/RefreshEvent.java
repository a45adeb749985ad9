package com.edu.framework.eventbus;

/**
 * 刷新消息
 */
public class RefreshEvent {
}
