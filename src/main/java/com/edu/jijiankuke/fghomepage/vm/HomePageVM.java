/*
 * Gives a home-page screen LiveData streams and a few direct lookups. Each is obtained by passing
 * the arguments unchanged to the repository held in the inherited model field, or, for course,
 * textbook, share and SMS calls, to the CourseViewModel and RegisterViewModel singletons. Most
 * methods return a new LiveData per call, which the caller observes itself. Two loaders instead
 * store their result in public fields, tasks and taskClasses, so a caller must run the loader
 * before reading the field and must re-observe after each reload. The find and list methods return
 * plain values rather than LiveData.
 */
package com.edu.jijiankuke.fghomepage.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.framework.db.entity.course.TextBookEntity;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.framework.user2.BaseCache;
import com.edu.jijiankuke.common.course.viewmodel.CourseViewModel;
import com.edu.jijiankuke.common.model.http.data.dto.WxShareDTO;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppJCourseStatisticDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppLearningSituationDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.CommentQuery;
import com.edu.jijiankuke.fghomepage.model.http.bean.ComprehensiveEvaluationDtos;
import com.edu.jijiankuke.fghomepage.model.http.bean.EvaluateCountDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.JCourseModuleInfoDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.JCourseSemesterDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.JCourseStatisticsDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.NetChapterEntity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespCourseDetailEntity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespCourseTeams;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespEvaluate;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespListEntity;
import com.edu.jijiankuke.model.practice.PracticePage;
import com.edu.jijiankuke.model.practice.TaskPage;
import com.edu.jijiankuke.homepage.viewmodel.HomepageViewModel;
import com.edu.usercontent.viewmodel.RegisterViewModel;

import java.util.List;

/**
 * The type parameter fixes the class of model, so every model call here resolves against
 * HomepageViewModel.
 */
public class HomePageVM extends BaseViewModel<HomepageViewModel> {

    /**
     * Null until loadTasks is first called. Each call replaces this LiveData with a new one,
     * so observers on the old instance get no further updates and must re-observe after calling.
     */
    public LiveData<TaskPage> tasks;

    public HomePageVM(Application application, HomepageViewModel repository) {
        super(application, repository);
    }

    /**
     * Served by the shared CourseViewModel singleton instead of model, so the result does not
     * depend on the repository this instance was built with.
     */
    public LiveData<AppCourseVo> loadCourse(String courseId, String teamId) {
        return CourseViewModel.getInstance().getCourseById(courseId, teamId);
    }

    public LiveData<List<JCourseSemesterDto>> loadSemesters(String courseId) {
        return model.liveSemesters(courseId);
    }

    /**
     * Takes the same argument and returns the same type as loadEvaluations, but routes to
     * liveEvaluationSummary instead of liveEvaluation.
     */
    public LiveData<RespEvaluate<ComprehensiveEvaluationDtos>> loadComments(CommentQuery query) {
        return model.liveEvaluationSummary(query);
    }

    /**
     * Shares its argument and result type with loadSelfEvaluateCount, yet calls a different
     * repository method.
     */
    public LiveData<EvaluateCountDto> loadEvaluateCount(String courseId) {
        return model.liveEvaluateCountById(courseId);
    }

    public LiveData<EvaluateCountDto> loadSelfEvaluateCount(String courseId) {
        return model.liveEvaluateCountByCourse(courseId);
    }

    /**
     * Replaces tasks rather than returning the result; observe the field only after this
     * call.
     */
    public void loadTasks(boolean refresh, boolean online, int page, int modules) {
        // Each flag and number goes to the repository unchanged, and the previous tasks value is
        // neither kept nor merged, so pages are not accumulated here.
        tasks = model.liveTasks(refresh, online, page, modules);
    }

    public LiveData<AppJCourseStatisticDTO> loadStatisticSummary() {
        return model.liveCourseStatistics();
    }

    /**
     * Unlike loadTasks, this returns the LiveData directly, so no field is touched and each call's
     * result belongs to its caller.
     */
    public LiveData<PracticePage> loadPractices(boolean refresh, boolean online, int page, int modules) {
        return model.livePractice(refresh, online, page, modules);
    }

    public LiveData<String> removeJoinCourse(String courseSemesterId) {
        return model.liveRemoveJoinCourse(courseSemesterId);
    }

    public LiveData<Boolean> checkStartTime(long startTime) {
        return model.liveCheckStartTime(startTime);
    }

    public LiveData<JCourseStatisticsDto> loadCourseStatistics(String courseId, String semesterId, String courseSemesterId) {
        return model.liveJCourseStatistics(courseId, semesterId, courseSemesterId);
    }

    /**
     * The boxed Integer parameters are passed through as they are, so a null page number or size
     * reaches the repository unchanged.
     */
    public LiveData<RespListEntity> loadPagedList(Integer pageNum, Integer pageSize, String status) {
        return model.liveListPage(pageNum, pageSize, status);
    }

    public LiveData<AppLearningSituationDTO> loadLearningSituation() {
        return model.liveLearningSituation();
    }

    /**
     * Null until loadTaskClasses runs. Each call swaps in a new LiveData, so observers of the
     * previous one receive nothing more and must re-attach.
     */
    public LiveData<List<TaskClassEntity>> taskClasses;

    public void loadTaskClasses(String courseTeamId, String taskIdentifier) {
        this.taskClasses = model.liveTaskClasses(courseTeamId, taskIdentifier);
    }

    public LiveData<List<TextBookEntity>> loadTextBooks() {
        // The user id is read from BaseCache at call time, so the textbooks fetched follow
        // whichever user is cached when this runs.
        String userId = BaseCache.create().getUserId();
        return CourseViewModel.getInstance().getTextBooks(userId);
    }

    /**
     * Unlike most methods here, this returns its result directly rather than through LiveData, so
     * the caller decides which thread it runs on.
     */
    public TaskClassEntity findTaskClass(String taskClassId) {
        return model.getTaskClass(taskClassId);
    }

    public TaskClassEntity findTaskClassByPosition(String taskIdentifier, int position) {
        return model.getTaskClassByIndex(taskIdentifier, position);
    }

    public List<TaskClassEntity> listTaskClasses(String classId) {
        return model.getTaskClasses(classId);
    }

    /**
     * The lookup key is a taskClassId, not a task id.
     */
    public TaskEntity findTask(String taskClassId) {
        return model.getTask(taskClassId);
    }

    public LiveData<Boolean> joinCourse(String courseSemesterId) {
        return model.liveJoinCourse(courseSemesterId);
    }

    public LiveData<String> bindMobile(String userId, String mobile, String code) {
        return model.liveBindMobile(userId, mobile, code);
    }

    public LiveData<List<NetChapterEntity>> loadChapters(String courseTeamId) {
        return model.liveChapters(courseTeamId);
    }

    public LiveData<RespCourseDetailEntity> loadCourseDetail(String courseTeamId) {
        return model.liveCourseDetail(courseTeamId);
    }

    public LiveData<RespEvaluate<ComprehensiveEvaluationDtos>> loadEvaluations(CommentQuery query) {
        return model.liveEvaluation(query);
    }

    public LiveData<List<RespCourseTeams>> loadCourseTeams(String courseId) {
        return model.liveTeams(courseId);
    }

    /**
     * One method covers both values of cancel; the flag is forwarded unchanged together with
     * contentType and contentId.
     */
    public LiveData<ThumbsUpVo> loadThumbsUp(int contentType, String contentId, boolean cancel) {
        return model.liveThumbsUp(contentType, contentId, cancel);
    }

    public LiveData<List<JCourseModuleInfoDto>> loadModules(String courseTeamId) {
        return model.liveModules(courseTeamId);
    }

    public LiveData<WxShareDTO> loadWxShare(String courseId) {
        return CourseViewModel.getInstance().getWxShareInfo(courseId);
    }

    /**
     * Delegates to the RegisterViewModel singleton, so it works without this instance's
     * repository.
     */
    public LiveData<String> requestSmsCode(String phone) {
        return RegisterViewModel.getInstance().requestSmsCode(phone);
    }
}
