/*
 * Holds one teacher's id, name, role, school, description, picture address and thumbs flag as a
 * mutable serializable bean with a getter and setter per field.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * A teacher of a course team.
 */
public class RespCourseTeams implements Serializable {

    private String id;
    private String teacherName;
    /**
     * headRole is kept as text exactly as set; this class does not interpret it.
     */
    private String headRole;
    private String schoolName;
    private String content;
    /**
     * picUrl is a plain string; this class does not load or check it.
     */
    private String picUrl;
    /**
     * A primitive boolean read through isThumbsUpd, so a teacher with no value given reads as
     * false.
     */
    private boolean thumbsUpd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getHeadRole() {
        return headRole;
    }

    public void setHeadRole(String headRole) {
        this.headRole = headRole;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isThumbsUpd() {
        return thumbsUpd;
    }

    public void setThumbsUpd(boolean thumbsUpd) {
        this.thumbsUpd = thumbsUpd;
    }
}
