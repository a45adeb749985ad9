/*
 * Carries one step of a bill workflow between roles: the submitting and receiving roles, the
 * action, the current bill, per-role answer and remark maps, pending view counts, task-card text,
 * and state and stop flags. These are added to the sender, student and team ids from
 * BaseFlowEntity. Every int field reads 0 when never set, so an unset flag cannot be told apart
 * from an explicit 0.
 */
package com.edu.framework.netty.pub.entity.flow;

import java.util.HashMap;

/**
 *    工作流参数
 */
public class BillFlowEntity extends BaseFlowEntity {

    private int fromRole;   //答案提交者
    private int toRole;
    private int action;  //提交或返回
    /**
     * The keys are Strings while fromRole and toRole are ints, so a role must be converted before
     * lookup. get(String.valueOf(2)) finds the key "2", but get(2) boxes to an Integer that never
     * equals a String key and returns null.
     */
    private HashMap<String, BillFlowAnswerData> billAnswerMap; //角色查看的答案 role->answer
    private HashMap<String, BillFlowRemarkAnswer> remarkAnswerMap; //角色查看的备注 role->remark
    private String currentBillId;
    /**
     * This map is keyed by Integer, unlike the two maps above. get on an absent role returns null,
     * and unboxing that into an int throws NullPointerException.
     */
    private HashMap<Integer, Integer> viewAnswerCountMap; //等待查看的答案剩余数量
    private int viewAnswerFlag; //查看答案标记
    private String taskCardContent; //任务单内容
    private int state; //供选择角色状态，是否被选择
    private int stopFlag; //是否停止

    public int getAction() {
        return action;
    }


    /**
     * Returns the map itself, not a copy, so a caller that modifies it changes this entity.
     */
    public HashMap<String, BillFlowAnswerData> getBillAnswerMap() {
        return billAnswerMap;
    }

    public String getCurrentBillId() {
        return currentBillId;
    }

    public int getFromRole() {
        return fromRole;
    }

    public HashMap<String, BillFlowRemarkAnswer> getRemarkAnswerMap() {
        return remarkAnswerMap;
    }

    public int getState() {
        return state;
    }

    public int getStopFlag() {
        return stopFlag;
    }

    public String getTaskCardContent() {
        return taskCardContent;
    }

    public int getToRole() {
        return toRole;
    }

    public HashMap<Integer, Integer> getViewAnswerCountMap() {
        return viewAnswerCountMap;
    }

    public int getViewAnswerFlag() {
        return viewAnswerFlag;
    }

    public void setAction(int action) {
        this.action = action;
    }


    /**
     * Takes a concrete HashMap, so a caller holding another Map type must copy it into a HashMap
     * first.
     */
    public void setBillAnswerMap(HashMap<String, BillFlowAnswerData> billAnswerMap) {
        this.billAnswerMap = billAnswerMap;
    }

    public void setCurrentBillId(String currentBillId) {
        this.currentBillId = currentBillId;
    }

    public void setFromRole(int fromRole) {
        this.fromRole = fromRole;
    }

    public void setRemarkAnswerMap(HashMap<String, BillFlowRemarkAnswer> remarkAnswerMap) {
        this.remarkAnswerMap = remarkAnswerMap;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStopFlag(int stopFlag) {
        this.stopFlag = stopFlag;
    }

    public void setTaskCardContent(String taskCardContent) {
        this.taskCardContent = taskCardContent;
    }

    public void setToRole(int toRole) {
        this.toRole = toRole;
    }

    public void setViewAnswerCountMap(HashMap<Integer, Integer> viewAnswerCountMap) {
        this.viewAnswerCountMap = viewAnswerCountMap;
    }

    public void setViewAnswerFlag(int viewAnswerFlag) {
        this.viewAnswerFlag = viewAnswerFlag;
    }
}
