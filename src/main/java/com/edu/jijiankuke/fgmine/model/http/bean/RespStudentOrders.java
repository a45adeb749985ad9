/*
 * Holds one ranking row, with student id, name, place, score, photo and sex, as a mutable
 * serializable bean.
 */
package com.edu.jijiankuke.fgmine.model.http.bean;

import java.io.Serializable;

/**
 * One row of the class ranking: ordernum is the place, num the score.
 */
public class RespStudentOrders implements Serializable {

    private String studentId;
    private String name;
    /**
     * ordernum is an int and reads as 0 when absent, while num stays text, so sorting by score
     * needs parsing.
     */
    private int ordernum;
    private String num;
    private String photo;
    /**
     * sex is an int code not defined here; when unset it reads as 0.
     */
    private int sex;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
