/*
 * Holds a student's id, name, sex, class, school and teacher names in one mutable serializable
 * bean with a getter and setter per field.
 */
package com.edu.jijiankuke.fgmine.model.http.bean;

import java.io.Serializable;

/**
 * The student's class information; also the body of addClass and student update.
 */
public class RespClassInfo implements Serializable {

    /**
     * id is a separate field from classId and schoolId, and each is set on its own.
     */
    private String id;
    /**
     * classCode and classId are separate fields; the class does not tie one to the other.
     */
    private String classCode;
    private String name;
    /**
     * sex is an int code whose values are not defined here; when unset it reads as 0.
     */
    private int sex;
    private String classId;
    private String className;
    private String schoolId;
    private String schoolName;
    /**
     * teacherName and courseTeacherName are two independent strings, each null until set.
     */
    private String teacherName;
    private String courseTeacherName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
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

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getCourseTeacherName() {
        return courseTeacherName;
    }

    public void setCourseTeacherName(String courseTeacherName) {
        this.courseTeacherName = courseTeacherName;
    }
}
