/*
 * Empty base type that ExamDaoImpl extends; it declares nothing.
 */
package com.edu.framework.task.dao;

public abstract class ExamDaoBase{
}
