/*
 * Reads and writes local task, task-class and practice rows through three DAOs taken from one
 * EduDatabase. The paged reads filter by the course id cached in UserCache, and the value
 * "taskId_all" selects the unfiltered query. The save methods upsert by server id, and
 * savePractices also mirrors each practice into a task-class row. A failed save is logged and
 * posted on EventBus2 as a BusinessException instead of being thrown, so callers get no error
 * back.
 */
package com.edu.jijiankuke.task.repository;

import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.task.PracticeEntity;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.framework.task.dao.PracticeDao;
import com.edu.framework.task.dao.TaskClassDao;
import com.edu.framework.task.dao.TaskDao;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.StackTraceUtils;

import java.util.List;

public class TaskRepository {

  private final TaskDao taskDao;
  private volatile static TaskRepository instance;
  private final TaskClassDao taskClassDao;
  private final PracticeDao practiceDao;

  /**
   * The package-private constructor takes all three DAOs from one database, so every read and
   * write goes to it; outside the package, getInstance is the way in.
   */
  TaskRepository(EduDatabase database) {
    taskDao = database.taskDao();
    taskClassDao = database.taskClassDao();
    practiceDao = database.practiceDao();
  }

  public static TaskRepository getInstance() {
    if (instance == null) {
      synchronized (TaskRepository.class) {
        if (instance == null) {
          instance = new TaskRepository(EduDatabase.getSingleton());
        }
      }
    }
    return instance;
  }

  /**
   * For each id, removes the practice rows by homework id and then the task-class rows that
   * deleteByCourse matches with that same id; an empty list does nothing.
   */
  public void deletePracticeData(List<String> practiceIds) {
    for (String practiceId : practiceIds) {
      practiceDao.deleteByHomeworkId(practiceId);
      taskClassDao.deleteByCourse(practiceId);
    }
  }

  /**
   * For each id, deletes the task row and then the task-class rows that deleteByTextbook matches
   * with that id.
   */
  public void deleteTaskData(List<String> workDataIds) {
    for (String id : workDataIds) {
      taskDao.deleteById(id);
      taskClassDao.deleteByTextbook(id);
    }
  }

  public List<PracticeEntity> getPractices(int offset, int requestCount, int practiceType) {
    String taskCourseId = UserCache.getInstance().getTaskCourseId();
    // offset is a 1-based page number turned into a row index: offset 3 with requestCount 20 gives
    // (3-1)*20 = 40, so rows 40 to 59 are requested, and offset 1 starts at row 0.
    int index = (offset - 1) * requestCount;
    // The cached course id "taskId_all" selects the query across all classes; any other value
    // filters by that class id.
    return (taskCourseId.equals("taskId_all")
        ? practiceDao.getPractices(practiceType, index, requestCount)
        : practiceDao.getPracticesByClassId(taskCourseId, practiceType, index, requestCount));
  }

  public TaskClassEntity getTaskClass(String task) {
    return taskClassDao.getByCourse(task);
  }

  public TaskClassEntity getTaskClassByType(String id, int status) {
    return taskClassDao.getByStatus(id, status);
  }

  public List<TaskClassEntity> getTaskClassList(String courseId) {
    return taskClassDao.getAllByCourse(courseId);
  }

  public List<TaskClassEntity> getTaskClasses(String id) {
    return taskClassDao.getAllByTextbook(id);
  }

  public TaskEntity getTask(String id) {
    return taskDao.getById(id);
  }

  /**
   * Uses the same page-to-index conversion and the same "taskId_all" switch as getPractices, on
   * task rows filtered by status.
   */
  public List<TaskEntity> getTasks(int offset, int requestCount, int status) {
    String taskCourseId = UserCache.getInstance().getTaskCourseId();
    int index = (offset - 1) * requestCount;
    return taskCourseId.equals("taskId_all")
        ? taskDao.getTasksByRange(status, index, requestCount)
        : taskDao.getTasksByFilter(taskCourseId, status, index, requestCount);
  }

  public void savePractices(List<PracticeEntity> practices) {
    if (practices == null)
      return;
    try {
      // Practice rows are written first in one batch, and each practice then gets a mirrored
      // task-class row.
      practiceDao.insertAll(practices);
      for (PracticeEntity practice : practices) {
        TaskClassEntity taskClassEntity = new TaskClassEntity();
        String serverId = practice.serverId;
        taskClassEntity.taskId = serverId;
        // taskType 3 marks a row derived from a practice. Both id and taskId are set to the
        // practice's server id, so getByServerId finds the row on the next save.
        taskClassEntity.taskType = 3;
        taskClassEntity.doneCount = practice.doneCount;
        taskClassEntity.totalCount = practice.totalCount;
        taskClassEntity.sendTime = practice.sendTime;
        taskClassEntity.endTime = practice.endTime;
        taskClassEntity.answerState = practice.answerState;
        taskClassEntity.hwName = practice.practiceName;
        taskClassEntity.startTime = practice.startTime;
        taskClassEntity.passCorrectPercent = practice.passCorrectPercent;
        taskClassEntity.id = serverId;
        taskClassEntity.answerTime = practice.khzyAnswerTime;

        // Upsert: inserts when no row with this server id exists, and updates otherwise.
        TaskClassEntity byId = taskClassDao.getByServerId(serverId);
        if (byId == null) {
          taskClassDao.insert(taskClassEntity);
        } else taskClassDao.update(taskClassEntity);
      }
    } catch (Exception e) {
      // Any exception ends the loop, and nothing here rolls back rows already written; the error
      // is logged and posted on EventBus2 as a BusinessException rather than thrown to the caller.
      LogUtils.logError(StackTraceUtils.getStackTraceString(e));
      EventBus2.post(new BusinessException("数据保存出错 ：" + e.getMessage()));
    }
  }

  public void saveTaskClasses(String courseId, List<TaskClassEntity> taskClasses) {
    if (taskClasses == null)
      return;
    try {
      for (TaskClassEntity taskClass : taskClasses) {
        // A row with delFlag set is not saved; instead deleteByCourse runs with its hwId.
        if (taskClass.delFlag) {
          taskClassDao.deleteByCourse(taskClass.hwId);
        } else {
          if (taskClass.taskType == 0) {
            // Type-0 rows get an id built from the course: courseId "c1" yields "c1-0", so each
            // course keeps one such row that later saves overwrite.
            taskClass.id = courseId + "-" + taskClass.taskType;
            TaskClassEntity byId = taskClassDao.getByServerId(taskClass.id);
            if (byId != null) {
              // The stored timestamp decides the call: a stored row not newer than the incoming one
              // is updated, otherwise the stored row is kept.
              if (byId.timestamp <= taskClass.timestamp)
                taskClassDao.update(taskClass);
            } else taskClassDao.insert(taskClass);
          } else {
            // Other types are keyed by hwId and always overwrite the stored row, with no timestamp
            // check.
            taskClass.id = taskClass.hwId;
            TaskClassEntity byId = taskClassDao.getByServerId(taskClass.id);
            if (byId == null)
              taskClassDao.insert(taskClass);
            else taskClassDao.update(taskClass);
          }
        }
      }
    } catch (Exception e) {
      LogUtils.logError(StackTraceUtils.getStackTraceString(e));
      EventBus2.post(new BusinessException("数据保存出错 ：" + e.getMessage()));
    }
  }

  public void saveTasks(List<TaskEntity> tasks) {
    if (tasks == null)
      return;
    try {
      for (TaskEntity task : tasks) {
        // The stored row is looked up by the incoming task's serverId.
        TaskEntity byId = taskDao.getById(task.serverId);
        if (byId == null) {
          taskDao.insert(task);
        } else {
          // For an existing row, an incoming task whose teacherId is null goes through insert
          // rather than update; any other incoming task updates the stored row.
          if (task.teacherId == null) taskDao.insert(task);
          else taskDao.update(task);
        }
      }
    } catch (Exception e) {
      LogUtils.logError(StackTraceUtils.getStackTraceString(e));
      EventBus2.post(new BusinessException("数据保存出错 ：" + e.getMessage()));
    }
  }

}
