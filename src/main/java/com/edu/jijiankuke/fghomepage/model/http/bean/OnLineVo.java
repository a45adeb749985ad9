/*
 * Carries one assignment or exam entry for a student: its name and course, start, end and
 * answer-time settings, its score against the total, its rank, and its status codes. Every method
 * reads or writes one field with no checks, and some fields are public as well.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

public class OnLineVo implements Serializable {
    /**
     * 作业性质
     * 1 未发布作业
     * 2 未截止作业
     * 3 已截止作业
     * <p/>
     * 作业状态
     * 1 未提交
     * 2 已提交
     * 3 已互评
     */

    private int chooseOrder;
    /**
     * endTime, startTime and time are primitive longs, so an absent value reads as 0 rather than
     * null, and code comparing them with a clock sees 0 for an unset value.
     */
    private long endTime;
    /**
     * exerciseNum, studentRank and totalStudentNum are strings even though they hold counts or
     * ranks. They need parsing before arithmetic or numeric sorting, because a text sort puts "10"
     * before "9".
     */
    private String exerciseNum;
    private long time;
    private int rankStatus;
    private String studentRank;
    private int watchAnswerType;//查答案时间类型
    private int taskState;//等于-1 未提交，等于-2已禁用
    /**
     * answerTime, answerTimeFlag and paperFsId are public while the rest are private. Their
     * setters only assign, so writing the field directly has the same effect.
     */
    public int answerTime;
    public String answerTimeFlag;
    public String paperFsId;//答题卡id

    private String courseName;
    private String name;
    private long startTime;
    /**
     * score and totalScore are floats, so a ratio such as score / totalScore gives NaN when both
     * are 0 and Infinity when only the total is 0, rather than throwing.
     */
    private float score;
    /**
     * status and taskState are separate ints, and nothing here enforces any link between them.
     */
    private int status;
    private float totalScore;
    private String totalStudentNum;

    public int getAnswerTime() {
        return answerTime;
    }

    public String getAnswerTimeFlag() {
        return answerTimeFlag;
    }

    public int getChooseOrder() {
        return chooseOrder;
    }

    public String getCourseName() {
        return courseName;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getExerciseNum() {
        return exerciseNum;
    }

    public String getName() {
        return name;
    }

    public String getPaperFsId() {
        return paperFsId;
    }

    public int getRankStatus() {
        return rankStatus;
    }

    public float getScore() {
        return score;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStudentRank() {
        return studentRank;
    }

    public int getTaskState() {
        return taskState;
    }

    public long getTime() {
        return time;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public String getTotalStudentNum() {
        return totalStudentNum;
    }

    public int getWatchAnswerType() {
        return watchAnswerType;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public void setAnswerTimeFlag(String answerTimeFlag) {
        this.answerTimeFlag = answerTimeFlag;
    }

    public void setChooseOrder(int chooseOrder) {
        this.chooseOrder = chooseOrder;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExerciseNum(String exerciseNum) {
        this.exerciseNum = exerciseNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaperFsId(String paperFsId) {
        this.paperFsId = paperFsId;
    }

    public void setRankStatus(int rankStatus) {
        this.rankStatus = rankStatus;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudentRank(String studentRank) {
        this.studentRank = studentRank;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public void setTotalStudentNum(String totalStudentNum) {
        this.totalStudentNum = totalStudentNum;
    }

    public void setWatchAnswerType(int watchAnswerType) {
        this.watchAnswerType = watchAnswerType;
    }
}
