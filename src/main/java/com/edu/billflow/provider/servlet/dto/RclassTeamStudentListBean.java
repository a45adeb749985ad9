/*
 * Serializable row for one student within a class team, carrying school, department, class and
 * team identifiers plus personal and login fields. RespTeamMembers holds a list of these rows.
 * Every field is set and read through plain accessors with no validation.
 */
package com.edu.billflow.provider.servlet.dto;

import java.io.Serializable;

public class RclassTeamStudentListBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String studentId; //主键
    private String schoolId; //学校
    private String deptId; //部门
    private String classId;//班级
    private String teamId; //班级组号
    private String studentNo;  //学号
    private String name;  //姓名
    /**
     * Primitive int, so an unset value reads as 0; the meaning of each code is not defined in this
     * class.
     */
    private int sex;  //性别
    private String photo;  //照片
    /**
     * The password and salt travel with the row and are serialized with every other field whenever
     * the bean is written out.
     */
    private String password;//密码
    private String salt;//密码盐
    /**
     * Ordering key that defaults to 0 when unset; nothing in this class sorts by it.
     */
    private int sort;//排序

    public String getClassId() {
        return classId;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSalt() {
        return salt;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public int getSex() {
        return sex;
    }

    public int getSort() {
        return sort;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
