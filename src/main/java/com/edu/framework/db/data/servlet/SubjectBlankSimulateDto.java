/*
 * Holds one simulated answer for a blank in a filling exercise. It is tied to its exercise by
 * exerciseId and ordered by sort, and inherits id and audit fields from BaseEntity.
 */
package com.edu.framework.db.data.servlet;

import java.io.Serializable;

public class SubjectBlankSimulateDto extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ask;
	private String exerciseId;
	private Integer sort;

	public String getAsk() {
		return ask;
	}

	public String getExerciseId() {
		return exerciseId;
	}

	public Integer getSort() {
		return sort;
	}

	/**
	 * Returns this so a blank's answer can be built in one chain.
	 */
	public SubjectBlankSimulateDto setAsk(String ask) {
		this.ask = ask;
		return this;
	}

	public SubjectBlankSimulateDto setExerciseId(String exerciseId) {
		this.exerciseId = exerciseId;
		return this;
	}

	public SubjectBlankSimulateDto setSort(Integer sort) {
		this.sort = sort;
		return this;
	}
}
