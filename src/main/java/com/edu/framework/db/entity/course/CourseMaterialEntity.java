/*
 * A course material record filled from server JSON; several fields take other keys, such as path,
 * thumbPath, size, isRead and isFavorite.
 */
package com.edu.framework.db.entity.course;

import com.alibaba.fastjson.annotation.JSONField;
import com.edu.framework.db.entity.base.ServerEntity;

/**
 * 课程资料
 */
public class CourseMaterialEntity extends ServerEntity {
    /**
     * 文件名
     */
    public String name;
    /**
     * Filled from the JSON key "path", not "content".
     */
    @JSONField(name = "path")
    public String content;
    /**
     * 缩略图
     */
    @JSONField(name = "thumbPath")
    public String thumbnail;
    /**
     * 文件大小
     */
    @JSONField(name = "size")
    public String contentSize;
    public int type;

    /**
     * Read and favorite states arrive as ints under isRead and isFavorite, not as booleans.
     */
    @JSONField(name = "isRead")
    public int readFlag;

    @JSONField(name = "isFavorite")
    public int favFlag;
}
