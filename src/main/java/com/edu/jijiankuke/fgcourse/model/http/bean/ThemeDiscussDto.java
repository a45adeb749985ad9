/*
 * Carries a comment request on a discussion topic: the course semester, the topic id, the comment
 * text, paging, and the root and parent comment ids that place a reply in a thread.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName ThemeDiscussDto
 * @Description TODO(评论Dto)
 */
public class ThemeDiscussDto implements Serializable {
	private String courseSemesterId;
	/**
	 * themeId and jthemeId are separate fields, and setting one leaves the other untouched, so
	 * callers must fill whichever one the consumer reads.
	 */
	private String themeId;
	private String content;
	private String jthemeId;
	private int pageSize;
	private int pageNum;
	/**
	 * The root and parent ids are stored independently; nothing here checks that the parent
	 * belongs under the root.
	 */
	private String rootCommentId;
	/** 二级回复当前回复的一级回复的ID */
	private String parentCommentId;
	public String getContent() {
		return content;
	}
	public String getCourseSemesterId() {
		return courseSemesterId;
	}
	public String getJthemeId() {
		return jthemeId;
	}
	public int getPageNum() {
		return pageNum;
	}
	public int getPageSize() {
		return pageSize;
	}
	public String getParentCommentId() {
		return parentCommentId;
	}
	public String getRootCommentId() {
		return rootCommentId;
	}
	public String getThemeId() {
		return themeId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCourseSemesterId(String courseSemesterId) {
		this.courseSemesterId = courseSemesterId;
	}
	public void setJthemeId(String jthemeId) {
		this.jthemeId = jthemeId;
	}
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setParentCommentId(String parentCommentId) {
		this.parentCommentId = parentCommentId;
	}
	public void setRootCommentId(String rootCommentId) {
		this.rootCommentId = rootCommentId;
	}
	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}
}
