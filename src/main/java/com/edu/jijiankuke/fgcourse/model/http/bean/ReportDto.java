/*
 * Carries a report or complaint: the reporting user, the course semester, the topic and comment
 * being reported, and free-text content, each stored as a String through plain accessors.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName ReportDto
 * @Description TODO(举报、投诉)
 */
public class ReportDto implements Serializable {
	/** 课程学期Id */
	private String jcourseSemesterId;
	private String userId;
	/** 主题ID */
	private String jthemeId;
	/** 评论ID */
	private String jdiscussId;
	/**
	 * Free text kept exactly as set; no length or blank check happens here, so such rules must
	 * live with the code that fills it.
	 */
	private String content;
	public String getContent() {
		return content;
	}
	public String getJcourseSemesterId() {
		return jcourseSemesterId;
	}
	public String getJdiscussId() {
		return jdiscussId;
	}
	public String getJthemeId() {
		return jthemeId;
	}
	public String getUserId() {
		return userId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setJcourseSemesterId(String jcourseSemesterId) {
		this.jcourseSemesterId = jcourseSemesterId;
	}
	public void setJdiscussId(String jdiscussId) {
		this.jdiscussId = jdiscussId;
	}
	public void setJthemeId(String jthemeId) {
		this.jthemeId = jthemeId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
