/*
 * Adds a team id, a sending role and a team task target to the chat message, for messages scoped
 * to one team.
 */
package com.edu.framework.netty.pub.entity.chat;

public class GroupChatEntity extends ChatBaseEntity {

    /**
     * This is boxed, so it is null when unset. FlowChatDto holds the same role as a String, so
     * copying between the two needs a conversion.
     */
    private Integer taskRoleId;//发送角色Id

    private String taskTeamSendId;//任务发布到哪一个团队Id

    private String teamId;//小组Id

    public Integer getTaskRoleId() {
        return taskRoleId;
    }

    public String getTaskTeamSendId() {
        return taskTeamSendId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTaskRoleId(Integer taskRoleId) {
        this.taskRoleId = taskRoleId;
    }

    public void setTaskTeamSendId(String taskTeamSendId) {
        this.taskTeamSendId = taskTeamSendId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
