package com.edu.jijiankuke.remote.api;

import com.edu.accountant.model.http.bean.RespChapterData;
import com.edu.framework.db.entity.task.PracticeEntity;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppJCourseStatisticDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppLearningSituationDTO;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 课程 retrofit service
 */
public interface CourseService {

    /**
     * 加入课程
     */
    @POST("/v3xbox/app/v430/jcourse/preView/joinCourse")
    Observable<KukeResponseModel<String>> joinCourse(@Query("jCourseSemesterId") String jCourseSemesterId, @Query("userId")String userId);

    /**
     * 学生绑定手机
     * @param userId 用户id
     * @param phone 手机号
     * @param verifyCode 验证码
     */
    @POST("/v3xbox/app/bindMobile")
    Observable<KukeResponseModel<String>> bindMobile(@Query("userId") String userId,@Query("phone") String phone,@Query("code") String verifyCode);
    /**
     * 课程试学的知识点(预览知识点列表)
     */
    @GET("/v3xbox/app/v430/jcourse/preView/selectPreViewKnowledgePoint")
    Observable<KukeResponseModel<List<RespChapterData>>> getPreviewKnowledgePoints(@Query("courseId") String courseId);

    /**
     * 课程的详情介绍头部
     */
    @GET("/v3xbox/app/v430/jcourse/preView/jCourseDetail")
    Observable<KukeResponseModel<RespCourseDetailEntity>> getCourseDetail(@Query("courseId") String courseId);

    /**
     * 课程全部评价
     */
    @GET("/v3xbox/jcourse/evaluation/getAllCourseEvaluate")
    Observable<KukeResponseModel<RespEvaluate<ComprehensiveEvaluationDtos>>> getAllCourseEvaluates(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("themeId") String themeId);

    /**
     * 获取课程的所有教师
     */
    @GET("/v3xbox/app/v430/jcourse/preView/getCourseManage")
    Observable<KukeResponseModel<List<RespCourseTeams>>> getCourseManage(@Query("courseId") String courseId);

    /**
     * 所有课程栏目信息
     */
    @GET("/v3xbox/app/v430/jcourse/preView/jCourseModuleInfo")
    Observable<KukeResponseModel<List<JCourseModuleInfoDto>>> getCourseModuleInfo(@Query("courseId") String courseId);

    /**
     * 平台获取学期列表
     */
    @GET("/v3xbox/app/v430/jcourse/preView/getSemestersList")
    Observable<KukeResponseModel<List<JCourseSemesterDto>>> getSemestersList(@Query("courseId") String courseId);

    /**
     * 当前课程评价
     */
    @GET("/v3xbox/jcourse/evaluation/getCurrentCourseEvaluate")
    Observable<KukeResponseModel<RespEvaluate<ComprehensiveEvaluationDtos>>> getCurrentCourseEvaluates(@Query("pageNum") Integer pageNum,@Query("pageSize") Integer pageSize,@Query("themeId") String themeId);

    /**
     * 当前评价统计
     */
    @GET("/v3xbox/app/v430/jcourse/preView/getCurrentEvaluateCount")
    Observable<KukeResponseModel<EvaluateCountDto>> getCurrentEvaluateCount(@Query("jCourseSemesterId") String jCourseSemesterId);

    /**
     * 删除的作业列表
     */
    @POST("/v3xbox/app/v323/practice/deletedPracticeList")
    Observable<KukeResponseModel<List<String>>> getDeletedPracticeList(@Body ReqTask task);

    /**
     * 删除的任务列表
     */
    @POST("/v3xbox/app/v323/task/deletedTaskList")
    Observable<KukeResponseModel<List<String>>> getDeletedTaskList(@Body ReqTask task);

    /**
     * 获取任务分类
     */
    @POST("/v3xbox/app/v323/task/listTaskType")
    Observable<KukeResponseModel<List<TaskClassEntity>>> listTaskTypes(@Body ReqTaskClass reqTaskClass);

    /**
     * 评价统计
     */
    @GET("/v3xbox/app/v430/jcourse/preView/getEvaluateCount")
    Observable<KukeResponseModel<EvaluateCountDto>> getEvaluateCount(@Query("courseId") String courseId);

    /**
     * 课程老师首页角标（已获得课时）
     */
    @GET("/v3xbox/app/jcourse/owner/statistic")
    Observable<KukeResponseModel<AppJCourseStatisticDTO>> getOwnerStatistic();

    /**
     * 获取作业列表
     */
    @POST("/v3xbox/app/v400/practice/getPracticeList")
    Observable<KukeResponseModel<List<PracticeEntity>>> getPracticeList(@Body ReqTask task);

    /**
     * 获取任务列表
     */
    @POST("/v3xbox/app/v330/task/getTaskList")
    Observable<KukeResponseModel<List<TaskEntity>>> getTaskList(@Body ReqTask task);

    /**
     * 检查是否可上课
     * @param startTime 课程开始时间
     */
    @POST("/v3xbox/app/khzy/checkStartTime")
    Observable<KukeResponseModel<Boolean>> checkStartTime(@Query("startTime") long startTime);

    /**
     * 统计学生学习学分进度
     * @param courseId 课程ID
     * @param semesterId 学期Id
     * @param courseSemesterId 课程学期Id
     */
    @GET("/v3xbox/app/v430/jcourse/preView/getStatistics")
    Observable<KukeResponseModel<JCourseStatisticsDto>> getStatistics(@Query("courseId") String courseId,
                                                                      @Query("semesterId") String semesterId,
                                                                      @Query("courseSemesterId") String courseSemesterId);

    /**
     * 移除加入课程（删除学生选课）
     */
    @PUT("/v3xbox/app/jcourse/removeJoinCourse")
    Observable<KukeResponseModel<String>> removeJoinCourse(@Query("courseSemesterId") String courseSemesterId);

    /**
     * 老师端所拥有的课程列表
     * @param pageNum 页号
     * @param pageSize 每页大小
     */
    @GET("/v3xbox/app/jcourse/owner/paging")
    Observable<KukeResponseModel<RespListEntity>> getOwnedCoursePage(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("status") String status);

    /**
     * 学生学习总时长数
     */
    @GET("/v3xbox/app/studies/getStudyTimeAll")
    Observable<KukeResponseModel<AppLearningSituationDTO>> getStudyTimeAll();
}
