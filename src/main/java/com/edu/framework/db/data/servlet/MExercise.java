/*
 * Records one exercise: question text, prompt, type, score settings, answer analysis, display
 * option, organisation and audit stamps. RespExercises wraps one of these together with its
 * options, blank answers, pictures and sub-exercises. Most setters return the object so that a
 * whole record can be built in one chained expression.
 */
package com.edu.framework.db.data.servlet;

import java.io.Serializable;

/**
 * Declares its own copies of the audit fields instead of extending BaseEntity, so changes to
 * BaseEntity do not reach this class.
 */
public class MExercise implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ask;	// 问题
	private String createBy;	// 创建者
	private Long createDate;	// 创建日期
	private String delFlag;	// 删除标记
	private Integer facility;
	protected String id;
	private Float itemScore;
	private String orgId;
	private String question;
	private Float score;
	/**
	 * A primitive int, so an unset rule reads as 0 rather than null, and getScoreRule can never
	 * return null.
	 */
	private int scoreRule;
	private Integer scoreType;
	private Integer showAnswerBg;	// 是否显示答案背景
	private String updateBy;	// 更新者
	private Long updateDate;	// 更新日期
	private Integer type;
	private String analysis;	// 答案解析

	/**
	 * Leaves every field unset: the boxed ones stay null and scoreRule stays 0.
	 */
	public MExercise() {
	}

	public String getAnalysis() {
		return analysis;
	}

	public String getAsk() {
		return ask;
	}

	public String getCreateBy() {
		return createBy;
	}

	public Long getCreateDate() {
		return createDate;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public Integer getFacility() {
		return facility;
	}

	public String getId() {
		return id;
	}

	public Float getItemScore() {
		return itemScore;
	}

	public String getOrgId() {
		return orgId;
	}

	public String getQuestion() {
		return question;
	}

	public Float getScore() {
		return score;
	}

	public int getScoreRule() {
		return scoreRule;
	}

	public Integer getScoreType() {
		return scoreType;
	}

	public Integer getShowAnswerBg() {
		return showAnswerBg;
	}

	public Integer getType() {
		return type;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public Long getUpdateDate() {
		return updateDate;
	}

	/**
	 * Returns this so calls can chain, for example new MExercise().setId(id).setType(t).setAsk(q).
	 */
	public MExercise setAnalysis(String analysis) {
		this.analysis = analysis;
		return this;
	}

	public MExercise setAsk(String ask) {
		this.ask = ask;
		return this;
	}

	public MExercise setCreateBy(String createBy) {
		this.createBy = createBy;
		return this;
	}

	public MExercise setCreateDate(Long createDate) {
		this.createDate = createDate;
		return this;
	}

	public MExercise setDelFlag(String delFlag) {
		this.delFlag = delFlag;
		return this;
	}

	public MExercise setFacility(Integer facility) {
		this.facility = facility;
		return this;
	}

	public MExercise setId(String id) {
		this.id = id;
		return this;
	}

	/**
	 * setItemScore, setScore and setScoreRule return void, so a chain has to end before them or
	 * they are called as separate statements.
	 */
	public void setItemScore(Float itemScore) {
		this.itemScore = itemScore;
	}

	public MExercise setOrgId(String orgId) {
		this.orgId = orgId;
		return this;
	}

	public MExercise setQuestion(String question) {
		this.question = question;
		return this;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public void setScoreRule(int scoreRule) {
		this.scoreRule = scoreRule;
	}

	public MExercise setScoreType(Integer scoreType) {
		this.scoreType = scoreType;
		return this;
	}

	public MExercise setShowAnswerBg(Integer showAnswerBg) {
		this.showAnswerBg = showAnswerBg;
		return this;
	}

	public MExercise setType(Integer type) {
		this.type = type;
		return this;
	}

	public MExercise setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
		return this;
	}

	public MExercise setUpdateDate(Long updateDate) {
		this.updateDate = updateDate;
		return this;
	}
}
