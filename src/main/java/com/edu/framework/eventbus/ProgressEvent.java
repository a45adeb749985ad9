package com.edu.framework.eventbus;

/**
 * 进度事件
 */
public class ProgressEvent {
}
