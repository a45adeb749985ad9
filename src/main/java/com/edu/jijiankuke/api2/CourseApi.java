/*
 * Thin gateway for course, evaluation, statistics, task and practice requests: each method returns
 * the Observable from a remote API class, sometimes after building a request object. The first
 * group of methods is static and is called on the class directly; the rest are instance methods
 * reached through getInstance(). The task and practice queries fill a ReqTask with the course id
 * held by UserCache and the user id held by BaseCache, so those caches must be populated before
 * these calls.
 */
package com.edu.jijiankuke.api2;

import com.edu.accountant.model.http.bean.RespChapterData;
import com.edu.framework.db.entity.task.PracticeEntity;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UserCache;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpDto;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppJCourseStatisticDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppLearningSituationDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.CommentQuery;
import com.edu.jijiankuke.fghomepage.model.http.bean.ComprehensiveEvaluationDtos;
import com.edu.jijiankuke.fghomepage.model.http.bean.EvaluateCountDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.JCourseModuleInfoDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.JCourseSemesterDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.JCourseStatisticsDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.ReqTask;
import com.edu.jijiankuke.fghomepage.model.http.bean.ReqTaskClass;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespCourseDetailEntity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespCourseTeams;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespEvaluate;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespListEntity;

import io.reactivex.Observable;

import java.util.List;

public class CourseApi {
    /**
     * volatile is needed for the double-checked locking below, so that a thread reading a non-null
     * value also sees a fully constructed object.
     */
    private static volatile CourseApi instance;

    private CourseApi() {}

    public static CourseApi getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, taken under
        // the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (CourseApi.class) {
                if (instance == null) {
                    instance = new CourseApi();
                }
            }
        }
        return instance;
    }

    /**
     * Delegates to joinCourse, passing the user id along with the course id.
     */
    public static Observable<KukeResponseModel<String>> joinCourse(String courseId, String userId) {
        return com.edu.jijiankuke.remote.api.CourseApi.joinCourse(courseId, userId);
    }

    public static Observable<KukeResponseModel<RespCourseDetailEntity>> getCourseDetail(String courseId) {
        return com.edu.jijiankuke.remote.api.CourseApi.getCourseDetail(courseId);
    }

    public static Observable<KukeResponseModel<RespEvaluate<ComprehensiveEvaluationDtos>>> fetchAllEvaluates(CommentQuery evaluation) {
        return com.edu.jijiankuke.remote.api.CourseApi.getAllCourseEvaluates(evaluation);
    }

    public static Observable<KukeResponseModel<List<RespCourseTeams>>> fetchCourseManage(String id) {
        return com.edu.jijiankuke.remote.api.CourseApi.getCourseManage(id);
    }

    public static Observable<KukeResponseModel<List<JCourseModuleInfoDto>>> fetchCourseModuleInfo(String courseId) {
        return com.edu.jijiankuke.remote.api.CourseApi.getCourseModuleInfo(courseId);
    }

    public static Observable<KukeResponseModel<List<JCourseSemesterDto>>> fetchSemesters(String courseId) {
        return com.edu.jijiankuke.remote.api.CourseApi.getSemestersList(courseId);
    }

    public static Observable<KukeResponseModel<RespEvaluate<ComprehensiveEvaluationDtos>>> fetchCurrentEvaluates(CommentQuery evaluation) {
        return com.edu.jijiankuke.remote.api.CourseApi.getCurrentCourseEvaluates(evaluation);
    }

    public static Observable<KukeResponseModel<EvaluateCountDto>> fetchCurrentEvaluateCount(String id) {
        return com.edu.jijiankuke.remote.api.CourseApi.getCurrentEvaluateCount(id);
    }

    public static Observable<KukeResponseModel<EvaluateCountDto>> fetchEvaluateCount(String id) {
        return com.edu.jijiankuke.remote.api.CourseApi.getEvaluateCount(id);
    }

    /**
     * The three ids are forwarded in the same order, with no defaults filled in.
     */
    public static Observable<KukeResponseModel<JCourseStatisticsDto>> fetchStatistics(String courseId, String semesterId, String courseSemesterId) {
        return com.edu.jijiankuke.remote.api.CourseApi.getStatistics(courseId, semesterId, courseSemesterId);
    }

    /**
     * From here on the methods are instance methods, so callers must go through getInstance()
     * rather than the class name.
     */
    public Observable<KukeResponseModel<String>> bindMobile(String userId, String phone, String code) {
        return com.edu.jijiankuke.remote.api.CourseApi.bindMobile(userId, phone, code);
    }

    public Observable<KukeResponseModel<List<RespChapterData>>> fetchPreviewKnowledgePoints(String courseId) {
        return com.edu.jijiankuke.remote.api.CourseApi.getPreviewKnowledgePoints(courseId);
    }

    public Observable<KukeResponseModel<List<String>>> fetchDeletedPractices() {
        // No course id is taken as a parameter: it is read from UserCache, so the result follows
        // whichever task course was last stored there.
        ReqTask reqTask = new ReqTask();
        reqTask.setCourseId(UserCache.getInstance().getTaskCourseId());
        reqTask.setStudentId(BaseCache.create().getUserId());
        return com.edu.jijiankuke.remote.api.CourseApi.getDeletedPracticeList(reqTask);
    }


    /**
     * Builds the same request as fetchDeletedPractices and differs only in the remote endpoint it
     * calls.
     */
    public Observable<KukeResponseModel<List<String>>> fetchDeletedTasks() {
        ReqTask reqTask = new ReqTask();
        reqTask.setCourseId(UserCache.getInstance().getTaskCourseId());
        reqTask.setStudentId(BaseCache.create().getUserId());
        return com.edu.jijiankuke.remote.api.CourseApi.getDeletedTaskList(reqTask);
    }

    public Observable<KukeResponseModel<AppJCourseStatisticDTO>> fetchOwnerStatistic(){
        return com.edu.jijiankuke.remote.api.CourseApi.getOwnerStatistic();
    }

    /**
     * pageNo is stored as pageNum, and sort is sent as text, so sort 2 goes out as "2".
     */
    public Observable<KukeResponseModel<List<PracticeEntity>>> fetchPracticeList(int pageNo, int pageSize, int sort) {
        ReqTask reqTask = new ReqTask();
        reqTask.setPageSize(pageSize);
        reqTask.setPageNum(pageNo);
        reqTask.setSort(String.valueOf(sort));
        reqTask.setCourseId(UserCache.getInstance().getTaskCourseId());
        reqTask.setStudentId(BaseCache.create().getUserId());
        return com.edu.jijiankuke.remote.api.CourseApi.getPracticeList(reqTask);
    }

    public Observable<KukeResponseModel<String>> removeJoinCourse(String courseId) {
        return com.edu.jijiankuke.remote.api.CourseApi.removeJoinCourse(courseId);
    }

    public Observable<KukeResponseModel<Boolean>> checkStartTime(long startTime) {
        return com.edu.jijiankuke.remote.api.CourseApi.checkStartTime(startTime);
    }

    /**
     * The boxed arguments are forwarded unchanged, so a null page number or size reaches the
     * remote call as null.
     */
    public Observable<KukeResponseModel<RespListEntity>> fetchOwnedCoursePage(Integer pageNum, Integer pageSize, String status) {
        return com.edu.jijiankuke.remote.api.CourseApi.getOwnedCoursePage(pageNum, pageSize, status);
    }

    public Observable<KukeResponseModel<AppLearningSituationDTO>> fetchStudyTimeAll() {
        return com.edu.jijiankuke.remote.api.CourseApi.getStudyTimeAll();
    }

    /**
     * Same request shape as fetchPracticeList, but sent to the task list endpoint, which yields
     * TaskEntity items.
     */
    public Observable<KukeResponseModel<List<TaskEntity>>> fetchTaskList(int pageNo, int pageSize, int sort) {
        ReqTask reqTask = new ReqTask();
        reqTask.setPageSize(pageSize);
        reqTask.setPageNum(pageNo);
        reqTask.setSort(String.valueOf(sort));
        reqTask.setCourseId(UserCache.getInstance().getTaskCourseId());
        reqTask.setStudentId(BaseCache.create().getUserId());
        return com.edu.jijiankuke.remote.api.CourseApi.getTaskList(reqTask);
    }

    /**
     * Unlike the task and practice lists, the course id here comes from the caller rather than
     * UserCache, and selected is sent as the request id.
     */
    public Observable<KukeResponseModel<List<TaskClassEntity>>> fetchTaskTypes(String selected, String courseId) {
        ReqTaskClass reqTaskClass = new ReqTaskClass();
        reqTaskClass.setCourseId(courseId);
        reqTaskClass.setStudentId(BaseCache.create().getUserId());
        reqTaskClass.setId(selected);
        return com.edu.jijiankuke.remote.api.CourseApi.listTaskTypes(reqTaskClass);
    }


    /**
     * contentType is sent as the content type and contentId as the content id; cancel is passed
     * through to the remote call.
     */
    public Observable<KukeResponseModel<ThumbsUpVo>> thumbsUp(int contentType,String contentId,boolean cancel){
        // cancel is not stored in the DTO; it travels as a separate argument next to it.
        ThumbsUpDto thumbsUpDto = new ThumbsUpDto();
        thumbsUpDto.setContentId(contentId);
        thumbsUpDto.setContentType(contentType);
        // This one goes through CourseRemoteApi, not remote.api.CourseApi.
        return com.edu.jijiankuke.api.remote.CourseRemoteApi.thumbsUp(thumbsUpDto, cancel);
    }

}
