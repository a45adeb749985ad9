/*
 * Holds the query for listing the exams in a course: the requesting user, the course-semester and
 * course ids, an exam-type filter kept as text, and the page position.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName KnowExamDto
 * @Description TODO(当前课程下所有考试)
 */
public class KnowExamDto implements Serializable {
	private String userId;
	/** 课程学期Id */
	private String semesterId;
	private String courseId;
	private String examType;
	/**
	 * These primitive paging fields default to 0 when a caller never sets them, and nothing here
	 * clamps or checks them.
	 */
	private int pageSize;
	private int pageNum;
	public String getCourseId() {
		return courseId;
	}
	public String getExamType() {
		return examType;
	}
	public int getPageNum() {
		return pageNum;
	}
	public int getPageSize() {
		return pageSize;
	}
	public String getSemesterId() {
		return semesterId;
	}
	public String getUserId() {
		return userId;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public void setExamType(String examType) {
		this.examType = examType;
	}
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setSemesterId(String semesterId) {
		this.semesterId = semesterId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
