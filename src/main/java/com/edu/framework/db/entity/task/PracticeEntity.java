/*
 * Carries one practice assignment's data for fastjson, on top of ServerEntity. Fields with
 * @JSONField are bound to a differently named JSON key, and the others to their Java names.
 */
package com.edu.framework.db.entity.task;

import com.alibaba.fastjson.annotation.JSONField;
import com.edu.framework.db.entity.base.ServerEntity;

public class PracticeEntity extends ServerEntity {
    public String practiceName;
    @JSONField(name = "totalExercise")
    public int totalCount;
    public String teacherName;
    public String courseName;
    @JSONField(name = "totalValue")
    public float totalScore;
    public int passCorrectPercent;
    public long sendTime;
    public int taskState;
    /**
     * Takes the JSON key "appCourseId", while courseId below keeps "courseId", so the two ids stay
     * separate in the payload.
     */
    @JSONField(name = "appCourseId")
    public String textbookId;
    @JSONField(name = "courseId")
    public String courseId;
    public long endTime;
    public long startTime;
    @JSONField(name = "teacherPhoto")
    public String teacherProfile;
    public int answerState;
    /**
     * Filled from "sendViewedCount" and paired with totalCount, which comes from "totalExercise".
     */
    @JSONField(name = "sendViewedCount")
    public int doneCount;
    /**
     * JSON "totalPoints" lands here, whereas "totalValue" fills totalScore.
     */
    @JSONField(name = "totalPoints")
    public float uScore;
    @JSONField(name = "answerTime")
    public long useTime;
    public int khzyAnswerTime;
    public String answerTimeFlag;
    public String teacherId;
}
