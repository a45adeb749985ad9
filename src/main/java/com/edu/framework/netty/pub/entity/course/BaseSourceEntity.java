/*
 * Holds four identifiers shared by the course payloads: lesson, sender, send time and teaching
 * plan. They are protected fields, so subclasses can read them directly as well as through the
 * getters.
 */
package com.edu.framework.netty.pub.entity.course;

import com.edu.framework.netty.pub.entity.BaseEntity;

public class BaseSourceEntity extends BaseEntity{
    /**
     * 本次上课标识
     */
    protected String glId;

    protected String sendId;

    /**
     * 发送时间
     */
    protected String sendTime;

    /**
     * 课程教案
     */
    protected String tdId;

    public String getGlId() {
        return glId;
    }

    public String getSendId() {
        return sendId;
    }

    /**
     * The send time is kept as a String here, while TagContentEntity stores its own times as long
     * values.
     */
    public String getSendTime() {
        return sendTime;
    }

    public String getTdId() {
        return tdId;
    }

    public void setGlId(String glId) {
        this.glId = glId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setTdId(String tdId) {
        this.tdId = tdId;
    }
}
