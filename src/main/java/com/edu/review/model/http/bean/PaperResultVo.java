/*
 * Serializable description of a single paper result: ids, name, creation date, exercise count,
 * score rate and time, all held as strings with plain accessors. PushResultVo carries it both
 * alone and in a list.
 */
package com.edu.review.model.http.bean;

import java.io.Serializable;

public class PaperResultVo implements Serializable{

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable while field changes
	 * stay compatible; beans here without one get a computed id that shifts when the class
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	
	private String createDate;
	
	/**
	 * Counts and rates are kept as text as received, so callers must parse them and handle null or
	 * non-numeric values themselves.
	 */
	private String exerciseCount;

	private String paperFsId;

	private String paperId;

	private String paperName;

	private String scoreRate;

	private String time;

	public String getCreateDate() {
		return createDate;
	}

	public String getExerciseCount() {
		return exerciseCount;
	}

	public String getPaperFsId() {
		return paperFsId;
	}

	public String getPaperId() {
		return paperId;
	}

	public String getPaperName() {
		return paperName;
	}

	public String getScoreRate() {
		return scoreRate;
	}

	public String getTime() {
		return time;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setExerciseCount(String exerciseCount) {
		this.exerciseCount = exerciseCount;
	}

	public void setPaperFsId(String paperFsId) {
		this.paperFsId = paperFsId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public void setScoreRate(String scoreRate) {
		this.scoreRate = scoreRate;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
