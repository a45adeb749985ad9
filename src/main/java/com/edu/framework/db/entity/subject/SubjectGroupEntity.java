package com.edu.framework.db.entity.subject;

import com.edu.framework.db.entity.base.LocalEntity;

/**
 * 题目分组（题组）
 */
public class SubjectGroupEntity extends LocalEntity {
    /**
     * 教材ID
     */
    public String textbookId;
    /**
     * 日常作业ID--hwContentId
     */
    public String hwContentId;
    /**
     * 考核作业ID
     */
    public String subjectId;
    /**
     * 用户答案
     */
    public String uAnswer;
    /**
     * 收藏标志   1 收藏 2 未收藏
     */
    public int favFlag;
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

    /**
     * 习题来源
     */
    public int source;

    /**
     * 是否为大题干 1：大题干，其他：非大题干
     */
    public int crosshead;

    /**
     * 当前在大题里按顺序排序
     */
    public int sort;

    /**
     * 映射末级普通题的顺序,如果是非末级题,sort和normalSort,值有可能是一样的
     */
    public int normalSort;
    /**
     * 题目类型   1805-是否判断
     */
    public int type;



}
