/*
 * Describes a published exercise group: its id and name, plus a send-mode code and a column code,
 * on top of the shared course identifiers.
 */
package com.edu.framework.netty.pub.entity.course;

/**
 * 发布任务参数实体类
 */
public class MsgContentEntity extends BaseSourceEntity {

    /**
     * 任务ID
     */
    private String exerGroupId;

    /**
     * 任务单名称
     */
    private String exerGroupName;

    /**
     * 任务发布方式
     */
    private Integer sendType;

    /**
     * 任务发布栏目
     */
    private Integer taskType;

    public String getExerGroupId() {
        return exerGroupId;
    }

    public String getExerGroupName() {
        return exerGroupName;
    }

    /**
     * Both Integer getters return null until set, and unboxing that null into an int throws
     * NullPointerException.
     */
    public Integer getSendType() {
        return sendType;
    }

    /**
     * taskType is kept apart from sendType; the two codes are set and read independently, and
     * nothing here ties one to the other.
     */
    public Integer getTaskType() {
        return taskType;
    }

    public void setExerGroupId(String exerGroupId) {
        this.exerGroupId = exerGroupId;
    }

    public void setExerGroupName(String exerGroupName) {
        this.exerGroupName = exerGroupName;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }
}
