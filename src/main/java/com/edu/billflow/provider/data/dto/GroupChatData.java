/*
 * Serializable record describing a group chat: a numeric id, class, team, name, remark and member
 * list, reached only through getters and setters that do no validation.
 */
package com.edu.billflow.provider.data.dto;

import java.io.Serializable;

public class GroupChatData implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances be read back as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Primitive int, so an unset id reads as 0, not null.
     */
    private int id;

    private String classId;

    /**
     * The members are kept as one string; this class does not parse or check its format.
     */
    private String groupMemberList;

    private String groupName;

    private String remark;

    private String teamId;

    public String getClassId() {
        return classId;
    }

    public String getGroupMemberList() {
        return groupMemberList;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setGroupMemberList(String groupMemberList) {
        this.groupMemberList = groupMemberList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

}
