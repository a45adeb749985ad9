/*
 * Holds one role's result in a scored task: role id and name, score, and how many times the answer
 * was viewed. TaskResultEntity keeps a list of these.
 */
package com.edu.framework.netty.pub.entity.flow;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RoleScoreData implements Serializable {
    private int roleId;
    private String roleName;
    private float score;
    private int viewAnswerCount;

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public float getScore() {
        return score;
    }

    public int getViewAnswerCount() {
        return viewAnswerCount;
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

    public void setViewAnswerCount(int viewAnswerCount) {
        this.viewAnswerCount = viewAnswerCount;
    }

    @Override
    public String toString() {
        // fastjson builds the text from the public getters, so every field appears; with
        // fastjson's default settings a null roleName is left out.
        return JSON.toJSONString(this);
    }
}
