/*
 * Supplies shared audit fields to entity-style DTOs through inheritance: id, creator, creation
 * time, updater, update time and delete marker. Each is read and written only through plain
 * accessors.
 */
package com.edu.framework.db.data.servlet;

import java.io.Serializable;

public class BaseEntity implements Serializable {
	/**
	 * A fixed serial version keeps serialized forms readable across recompiles while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String createBy;	// 创建者
	private Long createDate;	// 创建日期
	private String delFlag;	// 删除标记
	/**
	 * Protected rather than private, so subclasses such as MExerciseItem and
	 * SubjectBlankSimulateDto can reach id directly.
	 */
	protected String id;
	private String updateBy;	// 更新者
	private Long updateDate;	// 更新日期

	public String getCreateBy() {
		return createBy;
	}

	public Long getCreateDate() {
		return createDate;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public String getId() {
		return id;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public Long getUpdateDate() {
		return updateDate;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public void setUpdateDate(Long updateDate) {
		this.updateDate = updateDate;
	}
}
