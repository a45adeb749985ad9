/*
 * Holds one test result shown back to the student: its id, the creation time as text, the end time
 * and score as boxed Longs, a Boolean high flag and a score kept as text.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName TestDetailsVo
 * @Description TODO(课程测试回显Vo)
 */
public class TestDetailsVo implements Serializable {
	private String createTime;
	private Long endTime;
	/**
	 * A boxed Boolean, so it has three states; testing it directly in an if throws
	 * NullPointerException when it is null.
	 */
	private Boolean high;
	private String id;
	private Long score;
	private String validScore;
	public String getCreateTime() {
		return createTime;
	}
	public Long getEndTime() {
		return endTime;
	}
	public Boolean getHigh() {
		return high;
	}
	public String getId() {
		return id;
	}
	public Long getScore() {
		return score;
	}
	public String getValidScore() {
		return validScore;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
	public void setHigh(Boolean high) {
		this.high = high;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setScore(Long score) {
		this.score = score;
	}
	public void setValidScore(String validScore) {
		this.validScore = validScore;
	}
}
