/*
 * Keeps the state of the current task flow in MMKV: send ids, the current role, the task flow id,
 * the bill to show and the home content id. The task stop flag and the view-answer flag are stored
 * per send id. Because their keys are derived from the stored sendId, setSendId has to run before
 * these flags are set or read.
 */
package com.edu.framework.user2;

public class FlowCache extends BaseCache {
    public static FlowCache getInstance() {
        return new FlowCache();
    }

    public void setTaskStopFlag(int taskStopFlag) {
        // The key is built from the current send id, so sendId "s1" gives the key s1-taskStopFlag.
        // Changing the send id moves to a different flag, and a flag that was never set reads as
        // 0.
        putInt(getSendId() + "-taskStopFlag", taskStopFlag);
    }

    public int getTaskStopFlag() {
        return getInt(getSendId() + "-taskStopFlag");
    }

    public void setSendId(String sendId) {
        putString("sendId", sendId);
    }

    public void setCurrentRoleId(int currentRoleId) {
        putInt("currentRoleId", currentRoleId);
    }

    public void setTaskTaskFlowId(String taskFlowId) {
        putString("taskTaskFlowId", taskFlowId);
    }

    public void setViewAnswerFlag(int viewAnswerFlag) {
        putInt(getSendId() + "-viewAnswerFlag", viewAnswerFlag);
    }

    public void setTeamSendId(String sendId) {
        putString("teamSendId", sendId);
    }

    public void setShowChooseBill(String billId) {
        putString("showChooseBill", billId);
    }

    public void setHomeContentId(String contentId) {
        putString("homeContentId", contentId);
    }

    public String getSendId() {
        return getString("sendId");
    }

    public int getCurrentRoleId() {
        return getInt("currentRoleId");
    }

    public String getTaskTaskFlowId() {
        return getString("taskTaskFlowId");
    }

    public int getViewAnswerFlag() {
        return getInt(getSendId() + "-viewAnswerFlag");
    }

    public String getTeamSendId() {
        return getString("teamSendId");
    }

    public String getShowChooseBill() {
        return getString("showChooseBill");
    }

    public String getHomeContentId() {
        return getString("homeContentId");
    }

}
