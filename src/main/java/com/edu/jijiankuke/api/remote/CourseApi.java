/*
 * Declares the course-related HTTP endpoints as a Retrofit interface, which Retrofit turns into a
 * working client from these annotations. Every method returns an RxJava Observable of
 * KukeResponseModel wrapping the payload type. GET and DELETE methods send their arguments as
 * query parameters, and Retrofit leaves out any @Query argument that is null, so a null boxed
 * pageNum or an empty filter just drops that key. POST methods with @Body serialize the DTO as the
 * request body. checkExamEndTime is a POST that carries its only value as a query parameter and
 * has no body.
 */
package com.edu.jijiankuke.api.remote;

import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussFirstLevelVo;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussSecondLevelVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.AnnouncementVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.AssessmentCriterionVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ChapterSectionCatalogueEntity;
import com.edu.jijiankuke.fgcourse.model.http.bean.ChildrenDiscussDto;
import com.edu.jijiankuke.fgcourse.model.http.bean.CourseKnowThemeDto;
import com.edu.jijiankuke.fgcourse.model.http.bean.CourseSubjectGroupVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.KnowExamDto;
import com.edu.jijiankuke.fgcourse.model.http.bean.KnowExamVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.MKnowledgePointVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ReportDto;
import com.edu.jijiankuke.fgcourse.model.http.bean.StudyAchievementVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.StudyStatisticsVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThemeDiscussDto;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThemeVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpDto;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.JUserEvaluate;
import com.edu.jijiankuke.fghomepage.model.http.bean.JUserEvaluateEntity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespListEntity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespMajorDTO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 课程相关API
 */

public interface CourseApi {

    /**
     * 分页获取课程
     *
     * @param majorId    专业ID
     * @param courseName 课程名称
     * @param flag       状态
     * @param studentId  学生ID
     */
    @GET("/v3xbox/app/jcourse/paging")
    Observable<KukeResponseModel<RespListEntity>> getPagingCourses(
            @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("majorId") String majorId,
            @Query("courseName") String courseName, @Query("status") String flag,
            @Query("studentId") String studentId, @Query("schoolId") String schoolId
    );

    /**
     * 获取课程资源接口
     */
    @GET("/v3xbox/app/jcourse/kp/resource")
    Observable<KukeResponseModel<List<ChapterSectionCatalogueEntity>>> getChapterResources(
            @Query("courseSemesterId") String courseSemesterId
    );

    /**
     * 获取专业列表
     */
    @GET("/v3xbox/app/jcourse/majors")
    Observable<KukeResponseModel<List<RespMajorDTO>>> getMajors();

    /**
     * 获取课程考核标准
     */
    @GET("/v3xbox/app/jcourse/examStandard")
    Observable<KukeResponseModel<AssessmentCriterionVo>> getExamStandard(@Query("courseId") String courseId);

    /**
     * 获取课程公告
     */
    @GET("/v3xbox/app/jcourse/releases")
    Observable<KukeResponseModel<List<AnnouncementVo>>> getReleases(@Query("jCourseId") String jCourseId);


    /**
     * 学生课程考核评价
     */
    @GET("/v3xbox/app/jcourse/studentEvaluation")
    Observable<KukeResponseModel<JUserEvaluateEntity>> getStudentEvaluation(@Query("courseSemesterId") String courseSemesterId);


    /**
     * 获取学生学习成绩
     */
    @GET("/v3xbox/app/jcourse/studyProve")
    Observable<KukeResponseModel<StudyAchievementVo>> getStudyProve(@Query("courseSemesterId") String courseSemesterId);

    /**
     * 获取学生课程学习统计
     */
    @GET("/v3xbox/app/jcourse/studentLearnStatistic")
    Observable<KukeResponseModel<StudyStatisticsVo>> getStudentLearnStatistic(@Query("courseSemesterId") String courseSemesterId, @Query("courseId") String courseId);


    /**
     * 添加学生评价
     */
    @POST("/v3xbox/app/jcourse/add/evaluation")
    Observable<KukeResponseModel<String>> addEvaluation(@Body JUserEvaluate evaluate);


    /**
     * 检查考试结束时间
     */
    @POST("/v3xbox/app/v430/jcourse/exams/checkEndTime")
    Observable<KukeResponseModel<Boolean>> checkExamEndTime(@Query("endTime") long endTime);

    /**
     * 获取当前课程知识主题
     */
    @POST("/v3xbox/app/v430/jcourse/jCourseKnowTheme/get")
    Observable<KukeResponseModel<List<ThemeVo>>> getCourseKnowThemes(@Body CourseKnowThemeDto courseKnowThemeDto);

    /**
     * 保存课程主题知识点
     */
    @POST("/v3xbox/app/v430/jcourse/jCourseKnowTheme")
    Observable<KukeResponseModel<String>> saveCourseKnowTheme(@Body CourseKnowThemeDto courseKnowThemeDto);

    /**
     * 获取课程主题知识点
     */
    @GET("/v3xbox/app/v430/jcourse/jCourseKnowTheme/themeKnowledge")
    Observable<KukeResponseModel<List<MKnowledgePointVo>>> getThemeKnowledge(@Query("courseId") String courseId);

    /**
     * 删除主题管理信息
     */
    @POST("/v3xbox/app/v430/jcourse/jCourseKnowTheme/delete")
    Observable<KukeResponseModel<String>> deleteCourseKnowTheme(@Body CourseKnowThemeDto courseKnowThemeDto);



    /**
     * 添加课程主题讨论信息
     */
    @POST("/v3xbox/app/v430/jcourse/themeDiscuss")
    Observable<KukeResponseModel<ThemeDiscussSecondLevelVo>> postThemeDiscuss(@Body ThemeDiscussDto themeDiscussDto);


    /**
     * 删除课程主题讨论信息
     *
     * @param discussId 讨论主键ID
     */
    @DELETE("/v3xbox/app/v430/jcourse/themeDiscuss")
    Observable<KukeResponseModel<String>> deleteThemeDiscuss(@Query("id") String discussId);

    /**
     * 获取二级讨论信息
     */
    @POST("/v3xbox/app/v430/jcourse/themeDiscuss/getChlidren")
    Observable<KukeResponseModel<List<ThemeDiscussSecondLevelVo>>> getChildrenDiscuss(@Body ChildrenDiscussDto childrenDiscussDto);

    /**
     * 获取主题讨论信息列表
     */
    @POST("/v3xbox/app/v430/jcourse/themeDiscuss/get")
    Observable<KukeResponseModel<List<ThemeDiscussFirstLevelVo>>> getThemeDiscussList(@Body ThemeDiscussDto themeDiscussDto);


    /**
     * 添加点赞信息
     */
    @POST("/v3xbox/app/v430/jcourse/thumbsUp")
    Observable<KukeResponseModel<ThumbsUpVo>> addThumbsUp(@Body ThumbsUpDto thumbsUpDto);

    /**
     * Removes a like with a POST to the /delete route rather than an HTTP DELETE. It takes the
     * same ThumbsUpDto body and returns the same ThumbsUpVo type as addThumbsUp, so callers can
     * build one DTO for both toggling directions.
     */
    @POST("/v3xbox/app/v430/jcourse/thumbsUp/delete")
    Observable<KukeResponseModel<ThumbsUpVo>> deleteThumbsUp(@Body ThumbsUpDto thumbsUpDto);

    /**
     * 获取点赞信息
     *
     * @param data 点赞Id
     * @param type 内容类型
     */
    @GET("/v3xbox/app/v430/jcourse/thumbsUp/getById")
    Observable<KukeResponseModel<ThumbsUpVo>> getThumbsUpById(@Query("id") String data, @Query("contentType") int type);

    /**
     * 获取练习题组
     *
     * @param hwContentId 试卷ID
     */
    @GET("/v3xbox/app/v430/jcourse/exams/exerciseGroups")
    Observable<KukeResponseModel<List<CourseSubjectGroupVo>>> getExerciseGroups(@Query("paperId") String hwContentId);

    /**
     * 获取考试详情
     */
    @GET("/v3xbox/app/v430/jcourse/exams/getById")
    Observable<KukeResponseModel<KnowExamVo>> getExamById(@Query("examId") String examId, @Query("courseId") String courseId, @Query("semesterId") String semesterId);


    /**
     * 获取学生考试分页信息
     */
    @POST("/v3xbox/app/v430/jcourse/exams/studentPageInfo")
    Observable<KukeResponseModel<List<KnowExamVo>>> getStudentExamPage(@Body KnowExamDto knowExamDto);


    /**
     * 保存主题浏览记录
     *
     * @param themeId 主题ID
     */
    @GET("/v3xbox/app/v430/jcourse/jView/saveThemeView")
    Observable<KukeResponseModel<String>> saveThemeView(@Query("themeId") String themeId);

    /**
     * 提交举报信息
     */
    @POST("/v3xbox/app/v430/jcourse/report")
    Observable<KukeResponseModel<String>> submitReport(@Body ReportDto report);


}
