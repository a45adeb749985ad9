/*
 * Serializable request holding a resource id, a send id, a send time and a student id: the same
 * four fields as ReqH5GameBehavior and the matching fields of BehaviorDto.
 */
package com.edu.framework.model.http.bean;

import java.io.Serializable;

public class ReqH5Game implements Serializable {
    private String resourceId;
    private String sendId;
    /**
     * A long that stays 0 until setSendTime is called, while the strings default to null.
     */
    private long sendTime;
    private String studentId;

    public String getResourceId() {
        return resourceId;
    }

    public String getSendId() {
        return sendId;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
