/*
 * Carries the result of a task flow: a state code, the total score, the time used as text,
 * per-role scores, per-bill results, a flow count and the role the result came from. EventDecoder
 * fills it from JSON when the message type is MSGTYPE_TASK_RESULT, so these property names must
 * match the keys in that JSON.
 */
package com.edu.framework.netty.pub.entity.flow;

import java.util.List;

public class TaskResultEntity extends BaseFlowEntity {
    private int state;
    private float totalScore;
    /**
     * Kept as a string, so no time arithmetic is done on it here.
     */
    private String usedTime;
    private List<RoleScoreData> scoreList;
    private List<BillResultData> resultList;
    private int flowCount;
    private int fromRole;

    public int getFlowCount() {
        return flowCount;
    }

    public int getFromRole() {
        return fromRole;
    }

    public List<BillResultData> getResultList() {
        return resultList;
    }

    public List<RoleScoreData> getScoreList() {
        return scoreList;
    }

    public int getState() {
        return state;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setFlowCount(int flowCount) {
        this.flowCount = flowCount;
    }

    public void setFromRole(int fromRole) {
        this.fromRole = fromRole;
    }

    public void setResultList(List<BillResultData> resultList) {
        this.resultList = resultList;
    }

    public void setScoreList(List<RoleScoreData> scoreList) {
        this.scoreList = scoreList;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }
}
