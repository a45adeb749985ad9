/*
 * Serializable response shape for one task content entry: top-level ids and timestamps, a list of
 * course material entities, and two nested holders, one for an exercise group and one for a group
 * task. TaskRepository receives a list of these from the task-content query and passes it whole to
 * the local store for saving, then reads homework contents back. Every class here is a plain
 * getter and setter bean with no logic.
 */
package com.edu.course.model.http.bean;

import com.edu.framework.db.entity.course.CourseMaterialEntity;

import java.io.Serializable;
import java.util.List;

public class RespTaskContent implements Serializable {

    /**
     * Null unless the payload supplies it; nothing here requires either this or groupTask to be
     * set, so readers should check both.
     */
    private SubjectGroup          exerciseGroup;
    private GroupTask             groupTask;
    private String                id;
    /**
     * Reuses the database entity type directly, so these elements are the same class the local
     * database layer works with.
     */
    private List<CourseMaterialEntity> resourceList;
    /**
     * A sendId also lives in both nested classes; this class does not keep the three values in
     * step.
     */
    private String                sendId;
    private long                  sendTime;
    /**
     * Both timestamps are plain longs with no unit or zone conversion applied here.
     */
    private long                  taskUpdateTime;

    public SubjectGroup getExerciseGroup() {
        return exerciseGroup;
    }

    public GroupTask getGroupTask() {
        return groupTask;
    }

    public String getId() {
        return id;
    }

    public List<CourseMaterialEntity> getResourceList() {
        return resourceList;
    }

    public String getSendId() {
        return sendId;
    }

    public long getSendTime() {
        return sendTime;
    }

    public long getTaskUpdateTime() {
        return taskUpdateTime;
    }

    public void setExerciseGroup(SubjectGroup exerciseGroup) {
        this.exerciseGroup = exerciseGroup;
    }

    public void setGroupTask(GroupTask groupTask) {
        this.groupTask = groupTask;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResourceList(List<CourseMaterialEntity> resourceList) {
        this.resourceList = resourceList;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setTaskUpdateTime(long taskUpdateTime) {
        this.taskUpdateTime = taskUpdateTime;
    }

    /**
     * Nested static, so it serializes on its own without an outer instance; holds an id, a name, a
     * sendId and two int flags.
     */
    public static class GroupTask implements Serializable {
        private String id;
        private int isFavorite;
        private int isRead;
        private String name;
        private String sendId;

        public String getId() {
            return id;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getName() {
            return name;
        }

        public String getSendId() {
            return sendId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSendId(String sendId) {
            this.sendId = sendId;
        }
    }

    /**
     * Nested static holder with a total count, two int flags, and its own sendId and sendTime,
     * separate from the outer ones.
     */
    public static class SubjectGroup implements Serializable {

        private int  exerciseTotalNum;
        private int  isFavorite;
        private int  isRead;
        private String sendId;
        private long sendTime;

        public int getExerciseTotalNum() {
            return exerciseTotalNum;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getSendId() {
            return sendId;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setExerciseTotalNum(int exerciseTotalNum) {
            this.exerciseTotalNum = exerciseTotalNum;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setSendId(String sendId) {
            this.sendId = sendId;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }
    }
}
