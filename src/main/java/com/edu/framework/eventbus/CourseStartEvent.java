package com.edu.framework.eventbus;

/**
 * A lesson of the class has started (socket message 10).
 */
public class CourseStartEvent {
}
