package com.edu.framework.db.entity.mine;

import com.alibaba.fastjson.annotation.JSONField;
import com.edu.framework.db.entity.base.LocalEntity;

/**
 * 错题目内容
 */
public class ErrorContentEntity extends LocalEntity {
    /**
     * 学生ID
     */
    public String studentId;
    /**
     * 错题库表主键
     */
    public String errorListId;

    /**
     * 题目（题目组）ID
     */
    @JSONField(name = "id")
    public String subjectId;
    /**
     * 题目（题目组）类型 1-单选题  2-材料分析题 3-设计实验题 4-论述题 5-案例分析题 6-多选题目 7-问答题 8-共用题干单选 9-共用材料分析题 10-共用题干多选 11-判断题 205-听写 50- 专项说明 210-计算题
     */
    @JSONField(name = "type")
    public int subjectType;

    /**
     * 错误次数
     */
    @JSONField(name = "errorNumber")
    public int errorCount;

    /**
     * 是否重点题
     */
    public int errorFlag;

    /**
     * 时间戳
     */
    public long timestamp;

    /**
     * 是否已经同步   0.false   1 true
     */
    public int syncFlag;
}
