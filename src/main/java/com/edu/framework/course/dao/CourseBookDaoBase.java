/*
 * Empty abstract base class that declares no members of its own.
 */
package com.edu.framework.course.dao;

public abstract class CourseBookDaoBase {
}
