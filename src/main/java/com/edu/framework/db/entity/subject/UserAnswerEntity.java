/*
 * A local record of one answer attempt for a subject group, identified by a generated recordId,
 * with answer, state (0 default, 1 right, 2 wrong), score, progress and time.
 */
package com.edu.framework.db.entity.subject;

import com.edu.framework.db.entity.base.LocalEntity;

/**
 * 用户答案
 */
public class UserAnswerEntity extends LocalEntity {
    /**
     * 题组ID
     */
    public String subjectId;

    /**
     * 记录ID,题组答案记录ID(手动生成的唯一id)
     */
    public String recordId;

    /**
     * 用户答案
     */
    public String uAnswer;
    /**
     * 题目状态   0.默认  1.正确   2.错误
     */
    public int state;
    /**
     * 用户得分
     */
    public float uScore;

    /**
     * 已经做完子题数量
     */
    public int doneSubCount;

    /**
     * 子题总数量
     */
    public int totalSubCount;

    /**
     * 做题用时
     */
    public long useTime;

    @Override
    public String toString() {
        // Only subjectId and uAnswer, joined by a comma, for example s1,A; a null field prints as
        // null.
        return String.format("%s,%s", subjectId, uAnswer);
    }
}
