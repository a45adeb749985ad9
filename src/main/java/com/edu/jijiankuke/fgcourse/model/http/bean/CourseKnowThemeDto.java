/*
 * Carries the request fields for topic discussions under a knowledge point. These cover who asks
 * (userId), where (course semester, knowledge point and course), the topic itself (id, title and
 * content), paging and a teacher status value. It is a plain mutable holder: each accessor reads
 * or writes one field, with no validation.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName CourseKnowThemeDto
 * @Description TODO(知识点:主题讨论 dto)
 */
public class CourseKnowThemeDto implements Serializable {
	private String userId;
	private String courseSemesterId;
	private String knowledgeId;
	private String id;
	/**
	 * Spelled jcourseId here, while ThemeVo and AssessmentCriterionVo use jCourseId, so name-based
	 * mapping treats them as different property names.
	 */
	private String jcourseId;
	private String content;
	private String title;
	private int pageSize;
	private int pageNum;
	/**
	 * A primitive int, so an instance that is never filled in reports 0 rather than null; the same
	 * holds for pageSize and pageNum.
	 */
	private int teacherStatus;
	public String getContent() {
		return content;
	}
	public String getCourseSemesterId() {
		return courseSemesterId;
	}
	public String getId() {
		return id;
	}
	public String getJcourseId() {
		return jcourseId;
	}
	public String getKnowledgeId() {
		return knowledgeId;
	}
	public int getPageNum() {
		return pageNum;
	}
	public int getPageSize() {
		return pageSize;
	}
	public int getTeacherStatus() {
		return teacherStatus;
	}
	public String getTitle() {
		return title;
	}
	public String getUserId() {
		return userId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCourseSemesterId(String courseSemesterId) {
		this.courseSemesterId = courseSemesterId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setJcourseId(String jcourseId) {
		this.jcourseId = jcourseId;
	}
	public void setKnowledgeId(String knowledgeId) {
		this.knowledgeId = knowledgeId;
	}
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setTeacherStatus(int teacherStatus) {
		this.teacherStatus = teacherStatus;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
