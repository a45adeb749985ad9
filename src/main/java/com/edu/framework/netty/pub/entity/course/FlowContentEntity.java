/*
 * Adds a group task id, a send-mode code and a task name to the shared course identifiers.
 */
package com.edu.framework.netty.pub.entity.course;

/**
 * 研讨课流程
 */
public class FlowContentEntity extends BaseSourceEntity {

    /**
     *    课程组研讨课ID
     */
    private String groupTaskId;

    /**
     * 发布方式
     */
    private Integer sendType;

    private String taskName;

    public String getGroupTaskId() {
        return groupTaskId;
    }

    /**
     * sendType is declared separately here, in MsgContentEntity and in ResContentEntity, not in
     * the base class. A change to one copy does not reach the others, and the getter returns null
     * until the field is set.
     */
    public Integer getSendType() {
        return sendType;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setGroupTaskId(String groupTaskId) {
        this.groupTaskId = groupTaskId;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
