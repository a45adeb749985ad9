/*
 * A homework result holding the earned score against the full score.
 */
package com.edu.framework.db.entity.subject;

import com.edu.framework.db.entity.base.BaseRoomEntity;

/**
 * 题组作业结果
 */
public class SubjectResultEntity extends BaseRoomEntity {
    /**
     * 作业ID
     */
    public String homeworkId;

    /**
     * 总分数
     */
    public float score;

    /**
     * 满分数
     */
    public float countScore;

    public SubjectResultEntity() {}

    @Override
    public String toString() {
        // %s prints the floats through Float.toString, so a score of 80 shows as 80.0.
        return String.format(
                "homeworkId:%s,score:%s,countScore:%s",
                homeworkId,
                score,
                countScore);
    }
}
