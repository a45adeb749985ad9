/*
 * Represents one option of an exercise, linked to it by exerciseId and ordered by sort, with id
 * and audit fields inherited from BaseEntity.
 */
package com.edu.framework.db.data.servlet;

import java.io.Serializable;

public class MExerciseItem extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String content;
	private String exerciseId;
	private Integer sort;

	public String getContent() {
		return content;
	}

	public String getExerciseId() {
		return exerciseId;
	}

	public Integer getSort() {
		return sort;
	}

	/**
	 * These setters return this so an option can be built in one chain; the inherited BaseEntity
	 * setters return void and end a chain.
	 */
	public MExerciseItem setContent(String content) {
		this.content = content;
		return this;
	}

	public MExerciseItem setExerciseId(String exerciseId) {
		this.exerciseId = exerciseId;
		return this;
	}

	public MExerciseItem setSort(Integer sort) {
		this.sort = sort;
		return this;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
