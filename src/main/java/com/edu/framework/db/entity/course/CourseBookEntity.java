/*
 * A course or textbook node keyed by the server's text id, with parent id, level, content and
 * cover URL.
 */
package com.edu.framework.db.entity.course;

import com.edu.framework.db.entity.base.ServerEntity;

/**
 * 课程（教材）
 */
public class CourseBookEntity extends ServerEntity {
    /**
     * 所属父节点ID
     */
    public String parentId;
    public int level;
    public String content;
    /**
     * 教材封面
     */
    public String fileUrl;
}
