/*
 * Keeps the server's course list as level-0 textbook rows in the local database and reads those
 * rows back. One lazily created instance holds the textbook and task-class DAOs taken from the
 * shared database singleton. upsertCourses inserts or updates one row per course, matched by
 * server id. Unless the list is for exams, it then deletes whatever ids findServerIdsNotIn returns
 * for the saved ids. Any exception is logged and posted on EventBus2 instead of thrown.
 */
package com.edu.jijiankuke.common.course.local;

import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.course.TextBookEntity;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.course.dao.TextBookDao;
import com.edu.framework.task.dao.TaskClassDao;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.StackTraceUtils;
import com.edu.jijiankuke.common.model.http.bean.RespCourse;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据仓库
 */
public class CourseCache {

    /**
     * Double-checked locking in getInstance relies on volatile so other threads never see a
     * half-built instance.
     */
    private static volatile CourseCache instance;
    private final TextBookDao textBookDao;
    private final TaskClassDao taskClassDao;

    CourseCache(EduDatabase database) {
        textBookDao = database.textBookDao();
        database.taskDao();
        taskClassDao = database.taskClassDao();
    }

    public static CourseCache getInstance() {
        if (instance == null) {
            synchronized (CourseCache.class) {
                if (instance == null) {
                    instance = new CourseCache(EduDatabase.getSingleton());
                }
            }
        }
        return instance;
    }

    public List<TextBookEntity> getRootTextBooks() {
        // Level 0 is the level upsertCourses gives every saved course, so these are the rows it
        // wrote.
        return textBookDao.findByLevel(0);
    }

    public TaskClassEntity getTaskClass(String id) {
        return taskClassDao.getByCourse(id);
    }

    /**
     * 课本保存到数据库
     */
    public void saveCourses(List<RespCourse> respList) {
        upsertCourses(respList, false);
    }

    public void upsertCourses(List<RespCourse> respList, boolean isExam) {
        // A null list changes nothing. An empty list also deletes nothing, since the cleanup below
        // only runs when ids were collected.
        if (respList == null) {
            return;
        }
        try {
            List<String> textIds = new ArrayList<>(respList.size());
            for (RespCourse vo : respList) {
                TextBookEntity entity = new TextBookEntity();
                entity.level = 0;
                entity.serverId = vo.getId();
                // Every saved course is a root row, with parent "-1" and level 0.
                entity.parentId = "-1";
                entity.fileUrl = vo.getEbookPath();
                entity.content = vo.getName();
                if (isExam)
                    entity.remark = "exam";
                textIds.add(entity.serverId);
                if (textBookDao.findByServerId(entity.serverId) == null) {
                    textBookDao.insert(entity);
                } else {
                    textBookDao.update(entity);
                }
            }
            // Exam lists skip the cleanup, so saving them deletes nothing.
            if (isExam) return;
            // 清理需要删除的数据
            if (textIds.size() > 0) {
                textIds = textBookDao.findServerIdsNotIn(textIds);
            }
            if (textIds.size() > 0) {
                textBookDao.deleteByServerIds(textIds);
            }
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("数据保存出错 ："+e.getMessage()));
        }
    }
}
