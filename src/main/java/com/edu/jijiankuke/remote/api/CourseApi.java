/*
 * Static wrappers that give callers one method per course endpoint. Each method gets the
 * CourseService proxy from RetrofitClient and passes its arguments straight through. The two
 * evaluation queries are the exception: they unpack a CommentQuery first. Every method returns the
 * service's Observable as is, so threading, error handling and reading the KukeResponseModel are
 * left to whoever subscribes. No state is kept here, so the methods can be called in any order.
 */
package com.edu.jijiankuke.remote.api;

import com.edu.accountant.model.http.bean.RespChapterData;
import com.edu.framework.db.entity.task.PracticeEntity;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.client.RetrofitClient;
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

/**
 * 课程 api
 */
public class CourseApi {

    /**
     * 加入课程
     */
    public static Observable<KukeResponseModel<String>> joinCourse(String jCourseSemesterId, String userId) {
        // Both ids go out as query parameters on a POST rather than in a body, and the reply
        // payload is a plain String.
        return RetrofitClient.getInstance().createService(CourseService.class).joinCourse(jCourseSemesterId, userId);
    }

    /**
     * 学生绑定手机
     * @param userId 用户id
     * @param phone 手机号
     * @param verifyCode 验证码
     */
    public static Observable<KukeResponseModel<String>> bindMobile(String userId,String phone,String verifyCode) {
        // verifyCode is sent under the query name "code", not "verifyCode", so renaming the
        // parameter here has no effect on the request.
        return RetrofitClient.getInstance().createService(CourseService.class).bindMobile(userId,phone,verifyCode);
    }

    /**
     * 课程试学的知识点(预览知识点列表)
     */
    public static Observable<KukeResponseModel<List<RespChapterData>>> getPreviewKnowledgePoints(String courseId) {
        // Keyed by course id alone, with no semester or user, so every caller asking about the
        // same course gets the same preview list.
        return RetrofitClient.getInstance().createService(CourseService.class).getPreviewKnowledgePoints(courseId);
    }

    /**
     * 课程的详情介绍头部
     */
    public static Observable<KukeResponseModel<RespCourseDetailEntity>> getCourseDetail(String courseId) {
        // Returns a single RespCourseDetailEntity for the course id; the teachers, modules and
        // semesters of the same course come from separate calls below.
        return RetrofitClient.getInstance().createService(CourseService.class).getCourseDetail(courseId);
    }

    /**
     * 课程全部评价
     */
    public static Observable<KukeResponseModel<RespEvaluate<ComprehensiveEvaluationDtos>>> getAllCourseEvaluates(CommentQuery query) {
        // Only page number, page size and theme id are taken from the query, and they are read
        // before any request is built, so a null query throws NullPointerException here rather
        // than producing a failed Observable.
        return RetrofitClient.getInstance().createService(CourseService.class).getAllCourseEvaluates(query.getPageNum(),query.getPageSize(),query.getThemeId());
    }

    /**
     * 获取课程的所有教师
     */
    public static Observable<KukeResponseModel<List<RespCourseTeams>>> getCourseManage(String courseId) {
        // Despite the method name, this returns the list of the course's teachers as
        // RespCourseTeams items.
        return RetrofitClient.getInstance().createService(CourseService.class).getCourseManage(courseId);
    }

    /**
     * 所有课程栏目信息
     */
    public static Observable<KukeResponseModel<List<JCourseModuleInfoDto>>> getCourseModuleInfo(String courseId) {
        // Returns the course's module list in one response; no paging parameters are sent.
        return RetrofitClient.getInstance().createService(CourseService.class).getCourseModuleInfo(courseId);
    }

    /**
     * 平台获取学期列表
     */
    public static Observable<KukeResponseModel<List<JCourseSemesterDto>>> getSemestersList(String courseId) {
        // Semesters are looked up by course id; the semester ids returned are the kind that
        // getStatistics and the semester-scoped calls take.
        return RetrofitClient.getInstance().createService(CourseService.class).getSemestersList(courseId);
    }

    /**
     * 当前课程评价
     */
    public static Observable<KukeResponseModel<RespEvaluate<ComprehensiveEvaluationDtos>>> getCurrentCourseEvaluates(CommentQuery query) {
        // Same unpacking and null behaviour as getAllCourseEvaluates, but it targets the endpoint
        // for the current course's evaluations.
        return RetrofitClient.getInstance().createService(CourseService.class).getCurrentCourseEvaluates(query.getPageNum(),query.getPageSize(),query.getThemeId());
    }

    /**
     * 当前评价统计
     */
    public static Observable<KukeResponseModel<EvaluateCountDto>> getCurrentEvaluateCount(String jCourseSemesterId) {
        // Counts for one course semester, keyed by jCourseSemesterId, whereas getEvaluateCount
        // keys the same DTO by course id.
        return RetrofitClient.getInstance().createService(CourseService.class).getCurrentEvaluateCount(jCourseSemesterId);
    }

    /**
     * 删除的作业列表
     */
    public static Observable<KukeResponseModel<List<String>>> getDeletedPracticeList(ReqTask reqTaskClass) {
        // The ReqTask is serialised whole as the JSON body, and the reply is a list of id strings
        // rather than entities.
        return RetrofitClient.getInstance().createService(CourseService.class).getDeletedPracticeList(reqTaskClass);
    }

    /**
     * 删除的任务列表
     */
    public static Observable<KukeResponseModel<List<String>>> getDeletedTaskList(ReqTask taskList) {
        // Shares the ReqTask body type with getTaskList, so the same request object can be sent to
        // fetch tasks and their deleted ids.
        return RetrofitClient.getInstance().createService(CourseService.class).getDeletedTaskList(taskList);
    }

    /**
     * 评价统计
     */
    public static Observable<KukeResponseModel<EvaluateCountDto>> getEvaluateCount(String courseId) {
        // Course-wide counterpart of getCurrentEvaluateCount; both return EvaluateCountDto.
        return RetrofitClient.getInstance().createService(CourseService.class).getEvaluateCount(courseId);
    }

    /**
     * 课程老师首页角标（已获得课时）
     */
    public static Observable<KukeResponseModel<AppJCourseStatisticDTO>> getOwnerStatistic() {
        // Takes no arguments, so nothing identifying the owner is sent from this side.
        return RetrofitClient.getInstance().createService(CourseService.class).getOwnerStatistic();
    }

    /**
     * 获取作业列表
     */
    public static Observable<KukeResponseModel<List<PracticeEntity>>> getPracticeList(ReqTask reqTaskClass) {
        // Same ReqTask body as getDeletedPracticeList, but it returns full PracticeEntity objects.
        return RetrofitClient.getInstance().createService(CourseService.class).getPracticeList(reqTaskClass);
    }

    /**
     * 移除加入课程（删除学生选课）
     */
    public static Observable<KukeResponseModel<String>> removeJoinCourse(String courseSemesterId) {
        // Sent as a PUT with the course-semester id as a query parameter, not as a path segment.
        return RetrofitClient.getInstance().createService(CourseService.class).removeJoinCourse(courseSemesterId);
    }

    /**
     * 检查是否可上课
     */
    public static Observable<KukeResponseModel<Boolean>> checkStartTime(long startTime) {
        // Posts to the course endpoint; PaperApi.checkStartTime has the same signature but a
        // different path, so the two are not interchangeable.
        return RetrofitClient.getInstance().createService(CourseService.class).checkStartTime(startTime);
    }

    /**
     * 统计学生学习学分进度
     */
    public static Observable<KukeResponseModel<JCourseStatisticsDto>> getStatistics(String courseId,String semesterId,String courseSemesterId) {
        // The three ids map positionally to courseId, semesterId and courseSemesterId, so swapping
        // two String arguments at a call site compiles but sends the wrong values.
        return RetrofitClient.getInstance().createService(CourseService.class).getStatistics(courseId,semesterId,courseSemesterId);
    }

    /**
     * 老师端所拥有的课程列表
     */
    public static Observable<KukeResponseModel<RespListEntity>> getOwnedCoursePage(Integer pageNum, Integer pageSize, String status) {
        // Retrofit leaves out query parameters whose value is null, so passing null for any of the
        // three drops it from the URL instead of sending an empty value.
        return RetrofitClient.getInstance().createService(CourseService.class).getOwnedCoursePage(pageNum, pageSize, status);
    }

    /**
     * 学生学习总时长数
     */
    public static Observable<KukeResponseModel<AppLearningSituationDTO>> getStudyTimeAll() {
        // Takes no arguments and returns a single AppLearningSituationDTO, not a list.
        return RetrofitClient.getInstance().createService(CourseService.class).getStudyTimeAll();
    }

    /**
     * 获取任务列表
     */
    public static Observable<KukeResponseModel<List<TaskEntity>>> getTaskList(ReqTask reqTaskClass) {
        // The ReqTask goes out as the JSON body of a POST.
        return RetrofitClient.getInstance().createService(CourseService.class).getTaskList(reqTaskClass);
    }

    /**
     * 获取任务分类
     */
    public static Observable<KukeResponseModel<List<TaskClassEntity>>> listTaskTypes(ReqTaskClass reqTaskClass) {
        // The only method here taking ReqTaskClass, and it returns TaskClassEntity items.
        return RetrofitClient.getInstance().createService(CourseService.class).listTaskTypes(reqTaskClass);
    }
}
