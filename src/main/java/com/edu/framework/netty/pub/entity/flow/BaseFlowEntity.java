/*
 * Holds three String ids shared by flow payloads: the sender, the student and the team send
 * target. BillFlowEntity builds on these.
 */
package com.edu.framework.netty.pub.entity.flow;

import com.edu.framework.netty.pub.entity.BaseEntity;

/**
 *  上课参数实体类
 */
public class BaseFlowEntity extends BaseEntity {

    private String sendId;

    private String studentId;

    /**
     * Kept separate from sendId; nothing here derives one from the other.
     */
    private String teamSendId;

    public String getSendId() {
        return sendId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getTeamSendId() {
        return teamSendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTeamSendId(String teamSendId) {
        this.teamSendId = teamSendId;
    }
}
