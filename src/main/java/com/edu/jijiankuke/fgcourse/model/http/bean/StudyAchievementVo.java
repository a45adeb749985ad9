/*
 * Gathers study statistics for a course, as returned for display. These are course and student
 * names, counts of courses, exams, failed exams, tests and participants, progress and study time.
 * A separate trio of name, info and result sits alongside them. All counts and durations are kept
 * as Strings, so this class does no arithmetic and callers must parse the values if they need
 * numbers.
 */
package com.edu.jijiankuke.fgcourse.model.http.bean;

import java.io.Serializable;

/**   
 * @ClassName StudyAchievementVo
 */
public class StudyAchievementVo  implements Serializable {

	/**
	 * Stored as text rather than a number, like the other counts below; it is null when unset, and
	 * any sum or comparison needs parsing first.
	 */
	private String courseCount;//课程总数
	private String courseId;//课程id
	private String courseName;//课程名称
	private String courseSemesterId;//课程学期id
	private String examCount;//考试次数
	private String examNotPassCount;//考试未过次数
	private String examUserCount;//考试人次
	private String status;//学生当前课程状态下的数据
	private String studentName;//学生姓名
	/**
	 * Stored as given; no range or format is enforced here.
	 */
	private String studyProgress;//学习进度
	private String studyTime;//学生在当前课程下的学习时长
	private String testCount;//测试次数
	private String testUserCount;//测试人次
	/**
	 * name, info and result are not tied to the course fields; each is set on its own, and result
	 * defaults to false when it is never set.
	 */
	private String name;
	private String info;
	private boolean result;

	public String getCourseCount() {
		return courseCount;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getCourseSemesterId() {
		return courseSemesterId;
	}

	public String getExamCount() {
		return examCount;
	}

	public String getExamNotPassCount() {
		return examNotPassCount;
	}

	public String getExamUserCount() {
		return examUserCount;
	}

	public String getInfo() {
		return info;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public String getStudentName() {
		return studentName;
	}

	public String getStudyProgress() {
		return studyProgress;
	}

	public String getStudyTime() {
		return studyTime;
	}

	public String getTestCount() {
		return testCount;
	}

	public String getTestUserCount() {
		return testUserCount;
	}

	/**
	 * This boolean getter uses the is prefix, so bean-style readers expose it as the property
	 * result.
	 */
	public boolean isResult() {
		return result;
	}

	public void setCourseCount(String courseCount) {
		this.courseCount = courseCount;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCourseSemesterId(String courseSemesterId) {
		this.courseSemesterId = courseSemesterId;
	}

	public void setExamCount(String examCount) {
		this.examCount = examCount;
	}

	public void setExamNotPassCount(String examNotPassCount) {
		this.examNotPassCount = examNotPassCount;
	}

	public void setExamUserCount(String examUserCount) {
		this.examUserCount = examUserCount;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public void setStudyProgress(String studyProgress) {
		this.studyProgress = studyProgress;
	}

	public void setStudyTime(String studyTime) {
		this.studyTime = studyTime;
	}

	public void setTestCount(String testCount) {
		this.testCount = testCount;
	}

	public void setTestUserCount(String testUserCount) {
		this.testUserCount = testUserCount;
	}
}
