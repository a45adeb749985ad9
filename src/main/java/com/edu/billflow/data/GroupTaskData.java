/*
 * Data holder for one task: identifiers for the send, the team send, the task and its flow, text
 * such as name, content and result, media links, and a score, state and type. Each getter returns
 * its field as stored, and each setter assigns it with no checks, copying or conversion, so null
 * strings pass straight through.
 */
package com.edu.billflow.data;

import com.edu.framework.data.BaseData;

public class GroupTaskData extends BaseData{

    private String taskSendId;
    private String taskTeamSendId;
    private String taskName;
    private String taskResult;
    /**
     * taskScore, taskState and taskType are primitives, so a value that was never set reads as 0
     * rather than null and cannot be told apart from an explicit zero.
     */
    private float  taskScore;
    private int taskState;
    private String taskId;
    private String taskFlowId;
    /**
     * The node, role, company and remark lists are kept as single strings, not collections; this
     * class does no splitting or parsing of them.
     */
    private String nodeList;
    private String roleList;
    private String companyList;
    private String remarkList;
    /**
     * videoUrl and imageUrl are plain strings; nothing here checks that they are well-formed
     * links.
     */
    private String videoUrl;
    private String taskContent;
    private String imageUrl;
    private int taskType;

    public String getCompanyList() {
        return companyList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNodeList() {
        return nodeList;
    }

    public String getRemarkList() {
        return remarkList;
    }

    public String getRoleList() {
        return roleList;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public String getTaskFlowId() {
        return taskFlowId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskResult() {
        return taskResult;
    }

    public float getTaskScore() {
        return taskScore;
    }

    public String getTaskSendId() {
        return taskSendId;
    }

    public int getTaskState() {
        return taskState;
    }

    public String getTaskTeamSendId() {
        return taskTeamSendId;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCompanyList(String companyList) {
        this.companyList = companyList;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNodeList(String nodeList) {
        this.nodeList = nodeList;
    }

    public void setRemarkList(String remarkList) {
        this.remarkList = remarkList;
    }

    public void setRoleList(String roleList) {
        this.roleList = roleList;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public void setTaskFlowId(String taskFlowId) {
        this.taskFlowId = taskFlowId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskResult(String taskResult) {
        this.taskResult = taskResult;
    }

    public void setTaskScore(float taskScore) {
        this.taskScore = taskScore;
    }

    public void setTaskSendId(String taskSendId) {
        this.taskSendId = taskSendId;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setTaskTeamSendId(String taskTeamSendId) {
        this.taskTeamSendId = taskTeamSendId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
