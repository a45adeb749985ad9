/*
 * Carries one student's participation figures for a course, together with identity and avatar
 * fields. It is a plain serializable bean whose getters and setters only read and write the
 * matching private field.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

public class AppJCourseStatisticDTO implements Serializable{
    /**
     * The serialization id is explicit. Keeping it fixed lets instances serialized earlier still
     * load after fields are added; changing it makes them incompatible.
     */
    private static final long serialVersionUID = -242151299360353502L;

    /**
     * "discussCount": 参与次数--讨论数,
     * "giveCount": 参与量-赠送数,
     * "studyTime": 0,
     * "joinCourseCount": 加入课程量,
     * "studentName": "学生姓名",
     * "studentId": "学生中心用户id",
     * "sex": "性别",
     * "photo": "头像路径地址"
     */
    private String discussCount;
    /**
     * The discussion and gift counts are kept as strings, so a caller must parse them before doing
     * arithmetic. They stay null when never set, unlike the int fields below, which default to 0.
     */
    private String giveCount;
    private int studyTime;
    private int joinCourseCount;
    private String studentName;
    private String studentId;
    /**
     * loginNo has no entry in the key list above and is handled exactly like the other string
     * fields.
     */
    private String loginNo;
    private String sex;
    private String photo;

    public String getDiscussCount() {
        return discussCount;
    }

    public String getGiveCount() {
        return giveCount;
    }

    public int getJoinCourseCount() {
        return joinCourseCount;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSex() {
        return sex;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public void setDiscussCount(String discussCount) {
        this.discussCount = discussCount;
    }

    public void setGiveCount(String giveCount) {
        this.giveCount = giveCount;
    }

    public void setJoinCourseCount(int joinCourseCount) {
        this.joinCourseCount = joinCourseCount;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }
}
