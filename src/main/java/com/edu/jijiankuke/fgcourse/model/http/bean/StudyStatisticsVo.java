/*
 * Carries a course's study summary: progress as text, the number of videos as an int and the
 * user's study time as text.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName StudyStatisticsVo
 * @Description TODO(课程学习情况统计)
 */
public class StudyStatisticsVo implements Serializable {
	/** 进度 */
	private String progress;
	/** 视频个数 */
	private int videoCount;
	/** 用户学习时长 */
	private String videoTime;
	public String getProgress() {
		return progress;
	}
	/**
	 * Returns 0 when never set, since the field is a primitive int.
	 */
	public int getVideoCount() {
		return videoCount;
	}
	public String getVideoTime() {
		return videoTime;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	public void setVideoCount(int videoCount) {
		this.videoCount = videoCount;
	}
	public void setVideoTime(String videoTime) {
		this.videoTime = videoTime;
	}
}
