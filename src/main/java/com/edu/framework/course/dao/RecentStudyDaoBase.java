/*
 * Empty abstract class that RecentStudyDaoImpl extends, adding only its constructor.
 */
package com.edu.framework.course.dao;

public abstract class RecentStudyDaoBase {
}
