/*
 * Carries one rush-answer event: lesson and teaching-plan ids, an interaction id, the student, a
 * rank and a message-type code. It extends BaseEntity directly, so it declares glId and tdId
 * itself instead of inheriting them from BaseSourceEntity, and it has no sender or send time.
 */
package com.edu.framework.netty.pub.entity.course;

import com.edu.framework.netty.pub.entity.BaseEntity;

/**
 *  抢答实体类
 */
public class RushAnswerMsgEntity extends BaseEntity {
    /**
     *  本次上课标识
     */
    private String glId;

    /**
     *  真实发送抢答标识
     */
    private String interactId;

    /**
     *  通道
     */
    private Integer msgType;
    /**
     *  抢答名次
     */
    private Integer rank;

    /**
     *  学生ID
     */
    private String studentId;

    /**
     *   教案ID
     */
    private String tdId;

    public String getGlId() {
        return glId;
    }

    public String getInteractId() {
        return interactId;
    }

    /**
     * The message-type code travels inside the payload as a boxed Integer that is null when unset;
     * nothing here binds it to the CookConstant values.
     */
    public Integer getMsgType() {
        return msgType;
    }

    /**
     * Rank is boxed, so an unset rank reads null rather than 0.
     */
    public Integer getRank() {
        return rank;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getTdId() {
        return tdId;
    }

    public void setGlId(String glId) {
        this.glId = glId;
    }

    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTdId(String tdId) {
        this.tdId = tdId;
    }
}
