/*
 * Carries a flow chat message as a flat bean: content, class, lesson, team, role and team-task
 * ids, a type code, the sender and the creation time. It extends BaseEntity directly, not
 * ChatBaseEntity, so it has no byte content or file fields.
 */
package com.edu.framework.netty.pub.entity.flow;

import com.edu.framework.netty.pub.entity.BaseEntity;

public class FlowChatDto extends BaseEntity  {

    private String chatContent;

    /**
     * Spelled classesId here but classId in ChatBaseEntity, so the two names must be mapped by
     * hand when copying between them.
     */
    private String classesId;

    /**
     * This is a primitive long, so it reads 0 when unset, while ChatBaseEntity keeps createDate as
     * a nullable Long.
     */
    private long createDate;

    private String glId;

    /**
     * This is a String here but an Integer in GroupChatEntity. Converting a null Integer with
     * String.valueOf gives the text "null", not null.
     */
    private String taskRoleId;

    private String taskTeamSendId;

    private String teamId;

    private Integer type;

    private String userId;

    public String getChatContent() {
        return chatContent;
    }

    public String getClassesId() {
        return classesId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getGlId() {
        return glId;
    }

    public String getTaskRoleId() {
        return taskRoleId;
    }

    public String getTaskTeamSendId() {
        return taskTeamSendId;
    }

    public String getTeamId() {
        return teamId;
    }

    public Integer getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setGlId(String glId) {
        this.glId = glId;
    }

    public void setTaskRoleId(String taskRoleId) {
        this.taskRoleId = taskRoleId;
    }

    public void setTaskTeamSendId(String taskTeamSendId) {
        this.taskTeamSendId = taskTeamSendId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
