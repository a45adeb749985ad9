/*
 * Describes one past test attempt: its id, its submission time as text, and its score and passing
 * rate as boxed Longs.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName ExamRecordVo
 * @Description TODO(课程测试记录)
 */
public class ExamRecordVo implements Serializable {
	private String id;
	private String submitTime;
	/**
	 * Boxed, so it is null when absent; unboxing a null score or passingRate into a long throws
	 * NullPointerException.
	 */
	private Long score;
	private Long passingRate;
	public String getId() {
		return id;
	}
	public Long getPassingRate() {
		return passingRate;
	}
	public Long getScore() {
		return score;
	}
	public String getSubmitTime() {
		return submitTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setPassingRate(Long passingRate) {
		this.passingRate = passingRate;
	}
	public void setScore(Long score) {
		this.score = score;
	}
	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}
}
