package com.edu.framework.db.entity.mine;

import com.alibaba.fastjson.annotation.JSONField;
import com.edu.framework.db.entity.base.ServerEntity;

/**
 * 收藏
 */
public class FavoriteEntity extends ServerEntity {
    /**
     * 教材ID
     */
    public String textbookId;
    /**
     * 时间戳
     */
    public long timestamp;

    /**
     * 是否已经同步   0.false   1 true
     */
    public int syncFlag;

    /**
     * isFavorite is an int flag; type decides whether content holds a knowledge-point id or a
     * question id.
     */
    @JSONField(name = "isFavorite")
    public int favFlag;
    /**
     * 收藏or其他类型   1收藏类型
     */
    public int type;
    /**
     * 题目类型
     */
    public int subjectType;
    /**
     * 内容
     * 知识点：知识点ID
     * 收藏：题目id
     */
    public String content;
}
