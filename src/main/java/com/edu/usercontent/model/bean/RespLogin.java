/*
 * Holds the signed-in student's profile, with one getter and setter per field and no checks. A
 * field that the answer lacks stays null, or 0 in the case of sex. Because the class is
 * Serializable, the whole profile can be stored or passed between screens as one value.
 */
package com.edu.usercontent.model.bean;

import java.io.Serializable;

/**
 * The signed-in student, as the login and register answers carry it (data of KukeResponseModel).
 */
public class RespLogin implements Serializable {
    private String id;
    private String name;
    /**
     * An int code whose values this class does not interpret; it is 0 when unset.
     */
    private int sex;
    private String schoolName;
    /**
     * schoolId and classId sit beside schoolName and className, and nothing in this class keeps
     * each pair consistent.
     */
    private String schoolId;
    private String className;
    private String classId;
    /**
     * studentNo is separate from id, and the class does not relate the two.
     */
    private String studentNo;
    private String headPhoto;
    /**
     * Held as a String, so leading zeros and any formatting survive.
     */
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
