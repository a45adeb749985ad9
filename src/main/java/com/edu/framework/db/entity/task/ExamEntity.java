/*
 * Carries one exam's data as public fields for fastjson, on top of ServerEntity. Fields with
 * @JSONField use the key given there, so JSON "score" lands in uScore and "time" in useTime. The
 * remaining fields are matched by their Java names.
 */
package com.edu.framework.db.entity.task;

import com.alibaba.fastjson.annotation.JSONField;
import com.edu.framework.db.entity.base.ServerEntity;

public class ExamEntity extends ServerEntity {

    /**
     * The JSON key here is "paperFsId", so a payload entry named "sendId" would not fill this
     * field.
     */
    @JSONField(name = "paperFsId")
    public String sendId;
    public long sendTime;
    @JSONField(name = "name")
    public String examName;
    public String teacherName;
    public String courseId;
    public String type;
    @JSONField(name = "score")
    public float uScore;
    @JSONField(name = "time")
    public long useTime;
    @JSONField(name = "exerciseNum")
    public int totalCount;
    public float totalScore;
    public String courseName;
    public int passCorrectPercent;
    public int taskState;
    @JSONField(name = "watchAnswerType")
    public int answerState;
    public int answerTime;
    public String answerTimeFlag;
    public long startTime;
    public long endTime;
    /**
     * Filled from the JSON key "chooseOrder".
     */
    @JSONField(name = "chooseOrder")
    public int randomOptionsState;
}
