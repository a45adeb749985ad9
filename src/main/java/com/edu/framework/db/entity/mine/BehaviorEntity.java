/*
 * A locally stored student behavior record linking a student to a course, knowledge point and
 * material, with an operation type, duration, start, end and send times.
 */
package com.edu.framework.db.entity.mine;

import com.edu.framework.db.entity.base.LocalEntity;

/**
 * 学生行为
 */
public class BehaviorEntity extends LocalEntity {
    /**
     * 学生ID
     */
    public String studentId;
    /**
     * 教材ID
     */
    public String courseId;
    /**
     * 知识点ID
     */
    public String kpId;
    public String materialId;
    /**
     * 操作类型
     */
    public int type;

    /**
     * 时长
     */
    public int duration;

    /**
     * Like startTime and timestamp, kept as a long.
     */
    public long endTime;

    /**
     * 开始时间
     */
    public long startTime;

    /**
     * 时间戳
     */
    public long timestamp;

    /**
     * 是否已经同步   0.false   1 true
     */
    public int syncFlag;

    /**
     * 交作业时间
     */
    public long sendTime;
    /**
     * 作业主键id
     */
    public String homeworkSendId;

}
