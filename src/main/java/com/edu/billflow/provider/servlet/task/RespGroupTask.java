/*
 * Response describing one dispatched task instance. It holds the task and flow template
 * identifiers and names, intro text, media URLs and total score. It also holds lists of bill
 * template ids, remarks, roles, flow nodes, filled bill answers and companies. The answerList
 * entries are FlowTable objects, the same type BillSubjectBuilder.buildSubjects takes to build
 * subjects. Every field is a plain reference with a getter and setter and no default, so an unset
 * list reads as null.
 */
package com.edu.billflow.provider.servlet.task;

import java.io.Serializable;
import java.util.List;

public class RespGroupTask implements Serializable {

    private static final long serialVersionUID = 1L;
    private String teamSendId; //任务实例编号
    private String taskId; //任务模板编号
    private String taskName; //任务模板名称
    private String flowId; //流程模板编号
    private String flowName; //流程模板名称
    private String taskContent; //文本内容
    /**
     * The URLs are stored as given; nothing in this class checks or resolves them.
     */
    private String beginPicUrl; //开始图片URL
    private String flowBeginVideoUrl; //开始视频URL
    /**
     * Held as a string, not a number, so any parsing is left to the reader.
     */
    private String totalScore; //总分
    private List<String> tableTemplateIdList;//填单模板编号列表
    private List<TaskRemarkDto> remarkList; //备注列表
    private List<TaskRole> roleList; //角色列表
    /**
     * The property name noleList comes from the getter and setter, so renaming them changes the
     * name that a bean-based JSON mapper such as fastjson uses.
     */
    private List<TaskNodeDto> noleList; //流程的节点信息；
    /**
     * Each FlowTable here carries a template id, a type and elements with their answers.
     */
    private List<FlowTable> answerList; //填单答案列表
    private List<TaskCompanyDto> companyList; //主体列表


    public List<FlowTable> getAnswerList() {
        return answerList;
    }

    public String getBeginPicUrl() {
        return beginPicUrl;
    }

    public List<TaskCompanyDto> getCompanyList() {
        return companyList;
    }

    public String getFlowBeginVideoUrl() {
        return flowBeginVideoUrl;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getFlowName() {
        return flowName;
    }

    public List<TaskNodeDto> getNoleList() {
        return noleList;
    }

    public List<TaskRemarkDto> getRemarkList() {
        return remarkList;
    }

    public List<TaskRole> getRoleList() {
        return roleList;
    }

    public List<String> getTableTemplateIdList() {
        return tableTemplateIdList;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTeamSendId() {
        return teamSendId;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setAnswerList(List<FlowTable> answerList) {
        this.answerList = answerList;
    }

    public void setBeginPicUrl(String beginPicUrl) {
        this.beginPicUrl = beginPicUrl;
    }

    public void setCompanyList(List<TaskCompanyDto> companyList) {
        this.companyList = companyList;
    }

    public void setFlowBeginVideoUrl(String flowBeginVideoUrl) {
        this.flowBeginVideoUrl = flowBeginVideoUrl;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public void setNoleList(List<TaskNodeDto> noleList) {
        this.noleList = noleList;
    }

    public void setRemarkList(List<TaskRemarkDto> remarkList) {
        this.remarkList = remarkList;
    }

    public void setRoleList(List<TaskRole> roleList) {
        this.roleList = roleList;
    }

    public void setTableTemplateIdList(List<String> tableTemplateIdList) {
        this.tableTemplateIdList = tableTemplateIdList;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTeamSendId(String teamSendId) {
        this.teamSendId = teamSendId;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

}
