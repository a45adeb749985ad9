/*
 * Exposes task-repository operations to the course screens through a view model built around one
 * TaskRepository passed in at construction. Every method hands its arguments unchanged to one
 * repository call: the local homework query returns a plain list, and the sync and report calls
 * return a LiveData<Boolean> that the caller observes. Loading and submitting homework instead
 * store the repository's LiveData in public fields. For those, a caller must run the method first
 * and then observe the field, and must observe again after each repeat call, because the field is
 * reassigned every time.
 */
package com.edu.course.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.course.task.repository.TaskRepository;
import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.framework.db.data.task.HomeworkContentData;
import com.edu.framework.db.entity.task.TaskClassEntity;

import java.util.List;

public class CourseVM extends BaseViewModel<TaskRepository> {

    public CourseVM(Application application, TaskRepository model) {
        super(application, model);
    }

    /**
     * Returns synchronously on the caller's thread with whatever the repository reads locally for
     * the given class entity; unlike loadHomework it gives a plain list, not LiveData, and touches
     * no field.
     */
    public List<HomeworkContentData> queryHomework(TaskClassEntity bean) {
        return model.getLocalTaskContents(bean);
    }


    /**
     * Forwards courseId, serverId and type in that order; the Boolean outcome arrives only through
     * the returned LiveData, so nothing is known until it is observed.
     */
    public LiveData<Boolean> cancelCollection(String courseId, String serverId, int type) {
        return model.syncSubjectIds(courseId, serverId, type);
    }

    /**
     * Argument order here is sendId, taskType, courseId, matching syncFavSubjects rather than the
     * courseId-first order of its neighbours; keep it when calling.
     */
    public LiveData<Boolean> updateStatus(String sendId, int taskType, String courseId) {
        return model.syncFavSubjects(sendId, taskType, courseId);
    }

    public LiveData<Boolean> checkResourceStatus(String serverId, int type, String courseId) {
        return model.syncSubjectContent(serverId, type, courseId);
    }

    public LiveData<Boolean> saveExerciseGroupFavorite(String courseId, String content, int taskType) {
        return model.syncFavGroups(courseId, content, taskType);
    }

    /**
     * taskType and materialType are both int and are forwarded in that order, so swapping them at
     * a call site still compiles but sends the wrong values.
     */
    public LiveData<Boolean> saveResourceFavorite(String courseId, String serverId, int taskType, int materialType) {
        return model.syncContent(courseId, serverId, taskType, materialType);
    }

    /**
     * sendTime is a long passed through untouched, so any unit conversion must happen before this
     * call.
     */
    public LiveData<Boolean> reportGameBehavior(String resourceId, String sendId, long sendTime) {
        return model.sendReadRecord(resourceId, sendId, sendTime);
    }


    /**
     * 作业
     */

    public LiveData<List<HomeworkContentData>> homeworkList;
    /**
     * Replaces homeworkList rather than posting into it, so observers of the previous LiveData
     * stay attached to the old object; observe homeworkList only after this returns.
     */
    public void loadHomework(TaskClassEntity bean, String userPhone) {
        homeworkList = model.loadTaskContents(bean, userPhone);
    }

    /**
     * 判断作业是否已提交
     */
    public LiveData<Boolean> checkSubmitted(String assignedId) {
        return model.syncNettyEvent(assignedId);
    }

    /**
     * Null until submitHomework has run, so observing it earlier fails with a
     * NullPointerException.
     */
    public LiveData<Boolean> submitResult;

    /**
     * 提交作业
     *
     */
    public void submitHomework(String token, int assignedId, String recordId) {
        // assignedId is an int here while checkSubmitted takes its id as a String, so callers
        // convert between the two themselves.
        submitResult = model.syncSubjectGroups(token, assignedId, recordId);
    }


}
