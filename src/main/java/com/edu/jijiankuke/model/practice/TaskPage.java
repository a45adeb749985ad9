/*
 * Holds one loaded page of tasks with a boolean flag set by the caller. The constructor assigns
 * both values through the setters, and the list is stored by reference.
 */
package com.edu.jijiankuke.model.practice;

import com.edu.framework.db.entity.task.TaskEntity;

import java.util.List;

public class TaskPage {
    private boolean finished;
    private List<TaskEntity> tasks;

    public TaskPage(boolean finished, List<TaskEntity> tasks) {
        setFinished(finished);
        setTasks(tasks);
    }

    public List<TaskEntity> getTasks() {
        return tasks;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setTasks(List<TaskEntity> tasks) {
        this.tasks = tasks;
    }
}
