/*
 * Describes one course in a recommended course list: ids, picture, teacher and school names,
 * learner count, status, validity period, start and end times, type and category. Every method is
 * a plain field accessor. Some fields, such as mine and delFlag, appear in neither key list above.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * typeId String 否 分类ID
 * courseId String 否 知学云端课程ID
 * courseName String 是 课程名称
 * courseContent String 是 课程简介
 * teacherName String 是 教师名字
 * schoolName String 是 学校名字
 * userCount String 是 学习人数
 * startTime Long 是 开始时间  默认不显示时分秒
 * endTime Long 是 结束时间  默认不显示时分秒
 */
public class RespBoutiqueDTO implements Serializable {

    /**
     * jCourseSemesterId : 8BC410E2693445F08BAD7342A40C27F6-s
     * courseId : 25a0fcf7b99644a3b1754b123e6867fd
     * pictureUrl : 课程图片地址
     * teacherName : 教师名字
     * schoolName : 学校名字
     * studyProgress :
     * userCount : 78
     * status : 2
     * expiration : 13
     * startTime : 1547913600000
     * courseName : 课程名称
     */

    private String jCourseSemesterId;
    /**
     * courseId and jCourseSemesterId are distinct keys. The lowercase-j accessors
     * getjCourseSemesterId and setjCourseSemesterId keep the JavaBeans property name equal to the
     * field name.
     */
    private String courseId;
    private String pictureUrl;
    private String teacherName;
    private String schoolName;
    private String studyProgress;
    /**
     * userCount and status are strings, so a learner count must be parsed before it is compared,
     * and a status check compares the text "2" rather than the number 2.
     */
    private String userCount;
    private String status;
    /**
     * The time values are boxed Longs and stay null when the response omits them; unboxing one
     * into a long throws NullPointerException. expiration counts days, and one day is 86400000 ms,
     * so 13 days are 1123200000 ms if it is combined with a millisecond value.
     */
    private Long expiration;//有效期 天
    private Long startTime;//开始时间
    private Long endTime;//结束时间
    /**
     * expireStatus is kept apart from expiration, and nothing here derives one from the other, so
     * both must be set for them to agree.
     */
    private String expireStatus;
    private Long behaviorTime;
    private String courseName;
    /**
     * The cTime accessors use a lowercase letter after get and set, which under JavaBeans naming
     * gives the property name cTime; getCTime would give CTime.
     */
    private Long cTime;
    /**
     * courseType is a boxed Integer and may be null, unlike the string status field.
     */
    private Integer courseType;
    private String typeId;//分类id
    /**
     * typeName and typeId are set independently, and nothing here checks that they name the same
     * category.
     */
    private String typeName;//分类(人机：m； 文科：l，理科：s)
    private String courseContent;
    /**
     * mine and delFlag are free-form strings, so any flag test on them compares text.
     */
    private String mine;
    private String delFlag;

    public Long getBehaviorTime() {
        return behaviorTime;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Long getExpiration() {
        return expiration;
    }

    public String getExpireStatus() {
        return expireStatus;
    }

    public String getMine() {
        return mine;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStudyProgress() {
        return studyProgress;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserCount() {
        return userCount;
    }

    public Long getcTime() {
        return cTime;
    }

    public String getjCourseSemesterId() {
        return jCourseSemesterId;
    }

    public void setBehaviorTime(Long behaviorTime) {
        this.behaviorTime = behaviorTime;
    }

    public void setCourseContent(String courseContent) {
        this.courseContent = courseContent;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setExpiration(Long expiration) {
        this.expiration = expiration;
    }

    public void setExpireStatus(String expireStatus) {
        this.expireStatus = expireStatus;
    }

    public void setMine(String mine) {
        this.mine = mine;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudyProgress(String studyProgress) {
        this.studyProgress = studyProgress;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public void setcTime(Long cTime) {
        this.cTime = cTime;
    }

    public void setjCourseSemesterId(String jCourseSemesterId) {
        this.jCourseSemesterId = jCourseSemesterId;
    }
}
