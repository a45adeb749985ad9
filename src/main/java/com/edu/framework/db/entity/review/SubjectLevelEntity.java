/*
 * The difficulty level of a course's subjects, keyed by nodeId built as course id, '_', difficulty
 * id (course c1, difficulty 3 gives c1_3), with lock, time, score, count, progress, accuracy and
 * star figures.
 */
package com.edu.framework.db.entity.review;

import com.edu.framework.db.entity.base.BaseRoomEntity;

/**
 * 题目难度分类
 */
public class SubjectLevelEntity extends BaseRoomEntity {
    //难度id  /本地生成规则：课程id+'_'+难度id
    public String nodeId;
    public String courseId;
    public String name;
    public boolean lock;
    public int spendTime;
    public float totalScore;
    public float uScore;
    public int totalCount;
    public int uTotalCount;
    public int rightCount;
    public int progressPercent;
    public int accuracy;
    public int starNumber;
    public int state;
    public float uTotalScore;
    public int flag;    //是否推荐
    public int sortNum;

}
