/*
 * A textbook node with the same fields as CourseBookEntity: parent id, level, content and cover
 * URL, keyed by the server id.
 */
package com.edu.framework.db.entity.course;

import com.edu.framework.db.entity.base.ServerEntity;

/**
 * 课程（教材）
 */
public class TextBookEntity extends ServerEntity {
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
