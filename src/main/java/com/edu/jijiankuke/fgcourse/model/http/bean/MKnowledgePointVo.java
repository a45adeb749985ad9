/*
 * Represents one chapter or section node of a course's navigation outline. It holds the node's id
 * and name, its course, an upper id and upper ids that place it in the hierarchy, a leaf marker
 * and a sort value.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName MKnowledgePointVo
 * @Description TODO(课程学习导航章节实体)
 */
public class MKnowledgePointVo implements Serializable {
	/** 序列化ID */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String courseId;
	private String upperId;
	/**
	 * A boxed Integer, like sort, so either one may be null; comparing or unboxing them needs a
	 * null check first.
	 */
	private Integer isLeaf;
	private String upperIds;
	private Integer sort;

	public String getCourseId() {
		return courseId;
	}

	public String getId() {
		return id;
	}

	public Integer getIsLeaf() {
		return isLeaf;
	}

	public String getName() {
		return name;
	}

	public Integer getSort() {
		return sort;
	}

	public String getUpperId() {
		return upperId;
	}

	public String getUpperIds() {
		return upperIds;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsLeaf(Integer isLeaf) {
		this.isLeaf = isLeaf;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setUpperId(String upperId) {
		this.upperId = upperId;
	}

	public void setUpperIds(String upperIds) {
		this.upperIds = upperIds;
	}

}
