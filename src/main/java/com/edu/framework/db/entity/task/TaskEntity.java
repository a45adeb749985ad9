/*
 * Holds one task summary for fastjson on top of ServerEntity. courseId, textbookId, teacherProfile
 * and taskName take the JSON keys named in their annotations.
 */
package com.edu.framework.db.entity.task;

import com.alibaba.fastjson.annotation.JSONField;
import com.edu.framework.db.entity.base.ServerEntity;

public class TaskEntity  extends ServerEntity {

    public long sendTime;
    public int taskState;
    /**
     * Left out of serialized JSON, so this flag never appears in output produced from this object.
     */
    @JSONField(serialize = false)
    public boolean openState;
    public String teacherName;
    @JSONField(name = "teacherPhoto")
    public String teacherProfile;
    public String courseName;
    @JSONField(name = "courseId")
    public String courseId;
    @JSONField(name = "appCourseId")
    public String textbookId;
    @JSONField(name = "tdName")
    public String taskName;

    public String teacherId;
}
