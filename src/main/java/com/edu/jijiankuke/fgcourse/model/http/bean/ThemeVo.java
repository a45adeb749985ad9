/*
 * Describes one discussion topic for display. It holds the topic's id, title and content, its
 * course and knowledge-point ids, the courseware name, the author, the creation time as a Long,
 * and counts of likes, replies and views. Each accessor reads or writes one field, with no checks.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName ThemeVo
 * @Description TODO(主题讨论信息)
 */
public class ThemeVo implements Serializable {
	/**
	 * The accessors keep the field's exact spelling after get and set (getjCourseId), so renaming
	 * the field means renaming both of them.
	 */
	private String jCourseId;
	private String content;
	private String coursewareName;
	private String createBy;
	/**
	 * Held as a Long, not text; it is null until set, so unboxing it before a check throws
	 * NullPointerException.
	 */
	private Long createDate;
	/**
	 * The counts giveNum, replyNum and viewNum are boxed Integers and may be null, not 0, when
	 * absent.
	 */
	private Integer giveNum;
	private String id;
	private String knowledgeId;
	private Integer replyNum;
	private String title;
	private String userId;
	private Integer viewNum;
	public String getContent() {
		return content;
	}
	public String getCoursewareName() {
		return coursewareName;
	}
	public String getCreateBy() {
		return createBy;
	}
	public Long getCreateDate() {
		return createDate;
	}
	public Integer getGiveNum() {
		return giveNum;
	}
	public String getId() {
		return id;
	}
	public String getKnowledgeId() {
		return knowledgeId;
	}
	public Integer getReplyNum() {
		return replyNum;
	}
	public String getTitle() {
		return title;
	}
	public String getUserId() {
		return userId;
	}
	public Integer getViewNum() {
		return viewNum;
	}
	public String getjCourseId() {
		return jCourseId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCoursewareName(String coursewareName) {
		this.coursewareName = coursewareName;
	}
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}
	public void setGiveNum(Integer giveNum) {
		this.giveNum = giveNum;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setKnowledgeId(String knowledgeId) {
		this.knowledgeId = knowledgeId;
	}
	public void setReplyNum(Integer replyNum) {
		this.replyNum = replyNum;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setViewNum(Integer viewNum) {
		this.viewNum = viewNum;
	}
	public void setjCourseId(String jCourseId) {
		this.jCourseId = jCourseId;
	}
}
