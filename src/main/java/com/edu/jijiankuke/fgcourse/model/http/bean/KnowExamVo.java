/*
 * Describes one exam in a course, as returned for a listing. It holds names and ids that tie the
 * exam to a course, a course semester and a knowledge point, along with scores, an end time, the
 * exercise types it contains and the student's earlier attempts. The attempts nest as ExamRecordVo
 * items, so one instance carries both the exam summary and its record history. Each accessor
 * stores or returns one field as given, lists included, without copying.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;
import java.util.List;

/**   
 * @ClassName KnowExamVo
 * @Description TODO(课程考试集合)
 */
public class KnowExamVo implements Serializable {
	/**
	 * Float wrappers: score and totalScore are null when unset, so unboxing either one before a
	 * null check throws NullPointerException.
	 */
	private Float score;
	private Float totalScore;
	private String kpName;
	private String courseSemesterId;
	private String examName;
	private String courseId;
	private String examId;
	/**
	 * endDateTime (text) and endTime (Long) are separate fields that are set independently;
	 * nothing here keeps them consistent.
	 */
	private String endDateTime;
	private List<Integer> exerciseTypeList;
	private Integer number;
	private Long  endTime;
	private String typeName;
	/**
	 * Null until set. The getter hands back the stored list itself, so a caller's edits to it
	 * change this object's state.
	 */
	private List<ExamRecordVo> examRecordList;
	public String getCourseId() {
		return courseId;
	}
	public String getCourseSemesterId() {
		return courseSemesterId;
	}
	public String getEndDateTime() {
		return endDateTime;
	}
	public Long getEndTime() {
		return endTime;
	}
	public String getExamId() {
		return examId;
	}
	public String getExamName() {
		return examName;
	}
	public List<ExamRecordVo> getExamRecordList() {
		return examRecordList;
	}
	public List<Integer> getExerciseTypeList() {
		return exerciseTypeList;
	}
	public String getKpName() {
		return kpName;
	}
	public Integer getNumber() {
		return number;
	}
	public Float getScore() {
		return score;
	}
	public Float getTotalScore() {
		return totalScore;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public void setCourseSemesterId(String courseSemesterId) {
		this.courseSemesterId = courseSemesterId;
	}
	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
	public void setExamId(String examId) {
		this.examId = examId;
	}
	public void setExamName(String examName) {
		this.examName = examName;
	}
	public void setExamRecordList(List<ExamRecordVo> examRecordList) {
		this.examRecordList = examRecordList;
	}
	public void setExerciseTypeList(List<Integer> exerciseTypeList) {
		this.exerciseTypeList = exerciseTypeList;
	}
	public void setKpName(String kpName) {
		this.kpName = kpName;
	}
	public void setNumber(Integer number) {
		this.number = number;
	}
	public void setScore(Float score) {
		this.score = score;
	}
	public void setTotalScore(Float totalScore) {
		this.totalScore = totalScore;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
