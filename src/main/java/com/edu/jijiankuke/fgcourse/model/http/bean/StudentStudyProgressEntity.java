/*
 * Describes one study resource attached to a knowledge point, together with the student's progress
 * on it. It holds ids that link it to the course semester and the resource, the file name and
 * path, the type, and how far the student got, either as a page number or as a video position
 * against its duration. ChapterSectionCatalogueEntity holds these objects in its resourceList.
 * Every value is a String, stored and returned unchanged.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName StudentStudyProgressEntity
 * @Description TODO(资源实体)
 */
public class StudentStudyProgressEntity implements Serializable {
	/** 知识点资源ID */
	private String courseKnowResourceId;
	/** 课程学期ID */
	private String courseSemesterId;
	private String fileName;
	/** 量词 */
	private String measurement;
	/** 浏览至第几页 */
	private String pageNum;
	private String path;
	/** 资源ID */
	private String resourceId;
	/**
	 * Kept apart from resourceId and courseKnowResourceId; the three ids are set separately, and
	 * nothing here links them.
	 */
	private String studyProgressId;
	/** 视频进度时间 */
	private String time;
	/** 视频进度时长 */
	private String totalTime;
	/** 资源类型 */
	private String type;
	private String typeName;
	public String getCourseKnowResourceId() {
		return courseKnowResourceId;
	}
	public String getCourseSemesterId() {
		return courseSemesterId;
	}
	public String getFileName() {
		return fileName;
	}
	public String getMeasurement() {
		return measurement;
	}
	/**
	 * Returns text, not a number, unlike the int pageNum of the request DTOs, so callers must
	 * parse it and handle null.
	 */
	public String getPageNum() {
		return pageNum;
	}
	public String getPath() {
		return path;
	}
	public String getResourceId() {
		return resourceId;
	}
	public String getStudyProgressId() {
		return studyProgressId;
	}
	public String getTime() {
		return time;
	}
	public String getTotalTime() {
		return totalTime;
	}
	public String getType() {
		return type;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setCourseKnowResourceId(String courseKnowResourceId) {
		this.courseKnowResourceId = courseKnowResourceId;
	}
	public void setCourseSemesterId(String courseSemesterId) {
		this.courseSemesterId = courseSemesterId;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setMeasurement(String measurement) {
		this.measurement = measurement;
	}
	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}
	public void setStudyProgressId(String studyProgressId) {
		this.studyProgressId = studyProgressId;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
