package com.edu.framework.eventbus;

/**
 * 签到
 */
public class SignInEvent {
}
