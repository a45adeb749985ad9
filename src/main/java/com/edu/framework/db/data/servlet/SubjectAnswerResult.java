/*
 * Carries the graded result of one submitted answer: exercise id, type, answer text, score earned
 * against a total, a correct value, time used, and child results for nested exercises. It extends
 * BaseData and is built through its six-argument constructor, with right, useTime and
 * childSubmitAnswer left to setters.
 */
package com.edu.framework.db.data.servlet;

import com.edu.framework.data.BaseData;

import java.util.List;

public class SubjectAnswerResult extends BaseData {

	private String exerId;
	private int type;
	private String answer;
	private boolean right;
	private float score;
	private float totoalScore;
	private List<SubjectAnswerResult> childSubmitAnswer;
	private int correct;
	/**
	 * Public, and also exposed through getUseTime and setUseTime, so it can be written either way;
	 * it stays 0 until set.
	 */
	public long useTime;

	/**
	 * Assigns through the setters; right is left false, childSubmitAnswer null and useTime 0.
	 */
	public SubjectAnswerResult(String exerId, int type, String answer, float score, int correct, float totoalScore) {
		setExerId(exerId);
		setType(type);
		setAnswer(answer);
		setScore(score);
		setCorrect(correct);
		setTotoalScore(totoalScore);
	}

	public String getAnswer() {
		return answer;
	}

	public List<SubjectAnswerResult> getChildSubmitAnswer() {
		return childSubmitAnswer;
	}

	public int getCorrect() {
		return correct;
	}

	public String getExerId() {
		return exerId;
	}

	public float getScore() {
		return score;
	}

	public float getTotoalScore() {
		return totoalScore;
	}

	public int getType() {
		return type;
	}

	public long getUseTime() {
		return useTime;
	}

	public boolean isRight() {
		return right;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setChildSubmitAnswer(List<SubjectAnswerResult> childSubmitAnswer) {
		this.childSubmitAnswer = childSubmitAnswer;
	}

	public void setCorrect(int correct) {
		this.correct = correct;
	}

	public void setExerId(String exerId) {
		this.exerId = exerId;
	}

	public void setRight(boolean right) {
		this.right = right;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setTotoalScore(float totoalScore) {
		this.totoalScore = totoalScore;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUseTime(long useTime) {
		this.useTime = useTime;
	}

	@Override
	public String toString() {
		return String.format("flag:%s,answer:%s", exerId, answer);
	}
}
