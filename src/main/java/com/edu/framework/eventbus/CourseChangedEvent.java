package com.edu.framework.eventbus;

/**
 * 当前课程发生改变
 */
public class CourseChangedEvent {
}
