/*
 * A rush-level book chapter from the server, ordered by sortNum under a parent book, with source
 * type, error count, passing rate and a locally saved update time.
 */
package com.edu.framework.db.entity.review;

import com.edu.framework.db.entity.base.ServerEntity;

/**
 * 冲关书籍
 */
public class RushLevelBookEntity extends ServerEntity {
    /**
     * 内容
     */
    public String content;
    /**
     * 章节等级
     */
    public int level;
    /**
     * 冲关类型 1 自动生成   2 智能推荐
     */
    public int sourceType;
    /**
     * 书籍ID
     */
    public String parentId;
    /**
     * 排列顺序
     */
    public int sortNum;

    public int errorCount;

    public int passingRate;


    /**
     * 更新时间，每次服务器返回1 的时候，需要将当前时间存住
     */
    public long updateResTime;

}
