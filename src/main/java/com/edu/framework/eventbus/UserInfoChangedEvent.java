package com.edu.framework.eventbus;

/**
 * 用户信息变更事件
 */
public class UserInfoChangedEvent {
}
