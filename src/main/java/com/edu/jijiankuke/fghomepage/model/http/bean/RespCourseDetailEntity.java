/*
 * Holds the detail of one course session as shown to a learner: course and session ids and names,
 * teacher, school and major, dates, status, type, media links, study hours and the state of the
 * study button. Every method is a direct accessor with no conversion or check. Dates and score
 * arrive as text here, unlike the numeric times used by the list bean in this package.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * "id": "0c38efcd5a504e8784d0d0947a0006d5",
 * "videoUrl": "",
 * "no": "cx-12032",
 * "name": "考研视频课程",
 * "score": "5.0",
 * "teacherId": "92e1a8170be44544858ad8a27b18e632",
 * "teacherName": "123456",
 * "semesterId": "1df1199c18fc479bbbaca04884c33032",
 * "semesterName": "课程场次",
 * "startTime": "2018-05-16",
 * "endTime": "2018-10-19",
 * "courseStatus": "开放",
 * "type": 4,
 * "picUrl": "",
 * "majorId": "jg_b_11",
 * "schoolName": "学校名字",
 * "majorName": "专业课",
 * "jUserCourseId": "63d9ce2fe6d4424a8776e2847bc3e363"
 * "courseBtnStatue": "1.开始学习；2.继续学习"
 * "courseHour": "课程学时"
 */
public class RespCourseDetailEntity implements Serializable {
    private String id;//id
    private String no;//编号
    private String videoUrl;//视频地址
    private String name;//名字
    /**
     * score is a string such as "5.0", so ranking or averaging needs Float.parseFloat, which
     * throws NumberFormatException on text that is not a number.
     */
    private String score;//评分
    private String teacherId;//老师id
    private String teacherName;//老师名字
    private String semesterId;//场次id
    private String semesterName;//场次名字
    /**
     * startTime and endTime are text dates. Ordering them by string comparison only works while
     * every value uses the same zero-padded year-month-day layout; otherwise parse them first.
     */
    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * courseStatus holds display text rather than a code, so any branch on it compares strings.
     */
    private String courseStatus;//课程状态--开放、预约、结束
    /**
     * type is a boxed Integer, so switching on it throws NullPointerException when it was never
     * set.
     */
    private Integer type;//课程状态:1:私播课程,2:直播课程,3:点播课程,4:自测课程,5: 普通课程
    private String picUrl;
    private String majorId;//专业id
    private String schoolName;//学校名字
    private String majorName;//专业名字
    /**
     * jUserCourseId uses lowercase-j accessors, which keep the JavaBeans property name identical
     * to the field.
     */
    private String jUserCourseId;
    /**
     * courseBtnStatue is a primitive int, so an unset value reads as 0, which matches neither
     * listed state.
     */
    private int courseBtnStatue;//开始学习--1;继续学习--2
    private String courseHour;//课程学时
    /**
     * thumbPath and picUrl are separate image fields, each set on its own.
     */
    private String thumbPath;


    public int getCourseBtnStatue() {
        return courseBtnStatue;
    }

    public String getCourseHour() {
        return courseHour;
    }

    public String getCourseSemesterId() {
        return courseSemesterId;
    }

    /**
     * This field is declared after its getter, which Java allows because member order inside a
     * class does not affect visibility. It is separate from semesterId, and nothing keeps the two
     * equal.
     */
    private String courseSemesterId;


    public String getCourseStatus() {
        return courseStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getMajorId() {
        return majorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getScore() {
        return score;
    }

    public String getSemesterId() {
        return semesterId;
    }

    public String getSemesterName() {
        return semesterName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public Integer getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getjUserCourseId() {
        return jUserCourseId;
    }

    public void setCourseBtnStatue(int courseBtnStatue) {
        this.courseBtnStatue = courseBtnStatue;
    }

    public void setCourseHour(String courseHour) {
        this.courseHour = courseHour;
    }

    public void setCourseSemesterId(String courseSemesterId) {
        this.courseSemesterId = courseSemesterId;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSemesterId(String semesterId) {
        this.semesterId = semesterId;
    }

    public void setSemesterName(String semesterName) {
        this.semesterName = semesterName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setjUserCourseId(String jUserCourseId) {
        this.jUserCourseId = jUserCourseId;
    }
}
