/*
 * Holds the display values for one row of the result score list, filled by ResultListDialog and
 * passed to its ScoreAdapter; the scores are kept as ready-made text.
 */
package com.edu.billflow.window.result;

import java.io.Serializable;

public class RoleScoreResultData implements Serializable {

    //头像
    private int imageResId;
    //用户名与岗位
    private String roleInfo;
    //总得分
    private String score;
    //用户得分
    private String uScore;
    //得分进度条
    private int scoreProgress;

    public int getImageResId() {
        return imageResId;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    /**
     * Already prefixed with a slash, such as "/25", so it can follow the user score directly.
     */
    public String getScore() {
        return score;
    }

    /**
     * The earned score as a percentage of the role's maximum.
     */
    public int getScoreProgress() {
        return scoreProgress;
    }

    public String getuScore() {
        return uScore;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScoreProgress(int scoreProgress) {
        this.scoreProgress = scoreProgress;
    }

    public void setuScore(String uScore) {
        this.uScore = uScore;
    }
}
