/*
 * Models one node of a course's chapter-and-section navigation tree. A node can nest more nodes of
 * the same type in knowList and can list study resources in resourceList, so a whole catalogue is
 * walked recursively from a root node. The accessors store and return the given list references
 * unchanged, with no copying and no null checks.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;
import java.util.List;

/**   
 * @ClassName ChapterSectionCatalogueEntity
 * @Description TODO(课程学习导航 章节目录)
 */
public class ChapterSectionCatalogueEntity implements Serializable {
	private String courseSemesterId;
	private String parentId;
	private String knowledgeId;
	private String userId;
	/** 知识点名字 */
	private String knowName;
	/** 知识点下资源列表信息时 不为空 */
	List<StudentStudyProgressEntity> resourceList;
	/** 知识点下 列表对象 */
	List<ChapterSectionCatalogueEntity> knowList;
	
	public String getCourseSemesterId() {
		return courseSemesterId;
	}
	public List<ChapterSectionCatalogueEntity> getKnowList() {
		return knowList;
	}
	public String getKnowName() {
		return knowName;
	}
	public String getKnowledgeId() {
		return knowledgeId;
	}
	public String getParentId() {
		return parentId;
	}
	public List<StudentStudyProgressEntity> getResourceList() {
		return resourceList;
	}
	public String getUserId() {
		return userId;
	}
	public void setCourseSemesterId(String courseSemesterId) {
		this.courseSemesterId = courseSemesterId;
	}
	public void setKnowList(List<ChapterSectionCatalogueEntity> knowList) {
		this.knowList = knowList;
	}
	public void setKnowName(String knowName) {
		this.knowName = knowName;
	}
	public void setKnowledgeId(String knowledgeId) {
		this.knowledgeId = knowledgeId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public void setResourceList(List<StudentStudyProgressEntity> resourceList) {
		this.resourceList = resourceList;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
