/*
 * Serializable role in a task: id, name, duties, assigned person and two float scores. toString
 * renders the whole object as JSON through fastjson, so logging a role prints every field.
 */
package com.edu.billflow.provider.servlet.task;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class TaskRole implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * An int, like FlowElem.roleId, whose values BillSubjectBuilder joins into the roles string.
     */
    private int roleId;//角色ID
    private String roleName; //角色名称
    private String responsibility; //岗位职责
    private String personName; //人员名称
    /**
     * Both scores default to 0 when unset; nothing in this class combines score and minusScore.
     */
    private float score; //基础分数
    private float minusScore; //减分分数

    public float getMinusScore() {
        return minusScore;
    }

    public String getPersonName() {
        return personName;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public float getScore() {
        return score;
    }

    public void setMinusScore(float minusScore) {
        this.minusScore = minusScore;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setScore(float score) {
        this.score = score;
    }

    @Override
    public String toString() {
        // fastjson serializes through the getters, so each getter-backed field appears in the
        // output, and null strings are left out by default.
        return JSON.toJSONString(this);
    }

}
