/*
 * Repository for course data. Each public ...Async method creates an empty OneShotLiveData, runs
 * the matching private method on a fresh single-thread executor, shuts that executor down, and
 * returns the LiveData at once. Most private methods first check connectivity. Each then passes a
 * CourseApi call to ObservableHelper with an EduObserver, whose onSuccess and onFailure fill the
 * LiveData through pending. Failures yield null in most methods (false for the Boolean ones) and
 * are reported by a BusinessException posted to EventBus2 or, in a few methods, by a toast. The
 * single shared instance holds the API and the SubjectGroupCache, and only loadSubjectGroups
 * writes to that cache.
 */
package com.edu.jijiankuke.course.repository;

import androidx.lifecycle.LiveData;

import com.edu.framework.app.AppContext;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.course.data.api.CourseApi;
import com.edu.jijiankuke.course.cache.SubjectGroupCache;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussFirstLevelVo;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussSecondLevelVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.AnnouncementVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.AssessmentCriterionVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ChapterSectionCatalogueEntity;
import com.edu.jijiankuke.fgcourse.model.http.bean.CourseSubjectGroupVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.KnowExamVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.MKnowledgePointVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.StudyAchievementVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.StudyStatisticsVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThemeVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.JUserEvaluate;
import com.edu.jijiankuke.fghomepage.model.http.bean.JUserEvaluateEntity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespListEntity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespMajorDTO;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description: 课程相关数据仓库
 */
public class CourseRepository extends MvvmNoOpHelper {

    /**
     * Declared volatile so the double-checked locking in getInstance is correct. A thread that
     * reads a non-null reference also sees the fields that the constructor wrote.
     */
    private static volatile CourseRepository instance;

    /**
     * Request source for every method except fetchMajors and fetchPagedList. Those two call static
     * CourseApi methods instead of this field.
     */
    private final CourseApi api;
    /**
     * Subject-group cache. Only the success path of loadSubjectGroups writes to it. No method here
     * reads it back.
     */
    private final SubjectGroupCache localStore;

    /**
     * 构造函数
     * @param api 课程API
     * @param localStore 本地缓存
     */
    private CourseRepository(CourseApi api, SubjectGroupCache localStore) {
        // The constructor is private, so the only instance comes from getInstance. getInstance
        // supplies the shared CourseApi and SubjectGroupCache.
        this.api = api;
        this.localStore = localStore;
    }

    /**
     * 单例获取实例
     * @return CourseRepository实例
     */
    public static CourseRepository getInstance() {
        // Unsynchronized fast path. Once the instance exists, callers return without taking the
        // class lock.
        if (instance == null) {
            synchronized (CourseRepository.class) {
                // Second check under the lock. Two threads can both see null at the first check.
                // Only the first to enter the block constructs, and the second finds the field
                // already set.
                if (instance == null) {
                    instance = new CourseRepository(CourseApi.getInstance(), SubjectGroupCache.getInstance());
                }
            }
        }
        // Reads the volatile field again. The returned reference is the one published under the
        // lock.
        return instance;
    }

    /**
     * Overrides noop only to delegate to the superclass. It adds no behavior of its own.
     */
    @Override
    public void noop() {
        super.noop();
    }

    /**
     * 提交评价
     * @param evaluate 评价内容
     */
    private void submitEvaluation(OneShotLiveData<String> result, JUserEvaluate evaluate) {
        // Offline path. The request is skipped, a BusinessException with a fixed message goes to
        // EventBus2, and the result is still completed with null so observers are not left
        // waiting.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Sends the evaluation. Success and failure each complete the result once, from inside the
        // observer.
        observableHelper.subscribeOnIoObserveMain(api.submitEvaluate(evaluate), new EduObserver<String>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(String jUserEvaluate, long costTimeMills) {
                // Delivers a fixed confirmation message and ignores the string the server
                // returned. Callers can therefore treat any non-null value as success and null as
                // offline or failed.
                result.pending("课程评价成功");
            }
        });
    }

    /**
     * 获取评价内容
     * @param courseId 课程ID
     */
    private void fetchAssessmentContent(OneShotLiveData<String> result, String courseId) {
        // Same offline handling as submitEvaluation: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Requests the assessment criterion for courseId. Only its content text reaches the
        // caller, not the whole AssessmentCriterionVo.
        observableHelper.subscribeOnIoObserveMain(api.getAssessmentCriterion(courseId), new EduObserver<AssessmentCriterionVo>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(AssessmentCriterionVo assessmentCriterionVo, long costTimeMills) {
                // Unwraps the value object. Observers receive the content string and never the
                // AssessmentCriterionVo itself.
                result.pending(assessmentCriterionVo.getContent());
            }
        });

    }

    /**
     * Wraps submitEvaluation. The executor runs one task and is shut down right after execute.
     * Under java.util.concurrent rules, shutdown does not cancel a task already submitted, so the
     * request still runs. The LiveData is returned before it has a value.
     */
    public LiveData<String> submitEvaluationAsync(JUserEvaluate evaluate) {
        OneShotLiveData<String> result = new OneShotLiveData<>();
        // A new executor per call, so concurrent calls never queue behind each other. Each thread
        // ends once its task finishes, because shutdown has already been requested.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> submitEvaluation(result, evaluate));
        executor.shutdown();
        return result;
    }

    /**
     * Async wrapper for fetchAssessmentContent. It follows the same create, execute, shutdown,
     * return order as submitEvaluationAsync.
     */
    public LiveData<String> getAssessmentContentAsync(String courseId) {
        OneShotLiveData<String> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchAssessmentContent(result, courseId));
        executor.shutdown();
        return result;
    }

    /**
     * Unlike most methods here, this one has no connectivity check. It posts no event and shows no
     * toast. Every EduHttpException becomes a plain false.
     */
    private void fetchFlag(long courseId, OneShotLiveData<Boolean> result) {
        ObservableHelper observableHelper = new ObservableHelper();
        observableHelper.subscribeOnIoObserveMain(api.checkStatus(courseId), new EduObserver<Boolean>() {
            @Override
            public void onFailure(EduHttpException e) {
                result.pending(false);
            }

            @Override
            public void onSuccess(Boolean flag, long elapsedMs) {
                // Boolean.TRUE.equals also covers a null body. A reply of null gives false, FALSE
                // gives false, and only TRUE gives true, so observers never receive null.
                result.pending(Boolean.TRUE.equals(flag));
            }
        });
    }

    /**
     * Async wrapper for fetchFlag. The returned LiveData ends up holding true or false, never
     * null.
     */
    public LiveData<Boolean> getFlagAsync(long courseId) {
        OneShotLiveData<Boolean> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchFlag(courseId, result));
        executor.shutdown();
        return result;
    }

    /**
     * 拉取二级评论数据
     * @param result 结果容器
     * @param discussId 评论ID
     * @param courseId 课程ID
     * @param pageNo 页码
     */
    private void fetchSecondLevelDiscussions(OneShotLiveData<List<ThemeDiscussSecondLevelVo>> result, String discussId, String courseId, int pageNo) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Arguments go to getChildrenDiscuss in the order discussId, courseId, pageNo. That order
        // must match the API's parameter order, since all three identifiers are plain values.
        observableHelper.subscribeOnIoObserveMain(api.getChildrenDiscuss(discussId, courseId, pageNo), new EduObserver<List<ThemeDiscussSecondLevelVo>>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(List<ThemeDiscussSecondLevelVo> vos, long costTimeMills) {
                // Passes the server list through unchanged. No filtering or null replacement
                // happens here.
                result.pending(vos);
            }
        });
    }

    /**
     * Async wrapper for fetchSecondLevelDiscussions. The caller chooses pageNo, and the page size
     * is left to the API.
     */
    public LiveData<List<ThemeDiscussSecondLevelVo>> getSecondLevelDiscussionsAsync(String discussId, String courseId, int pageNo) {
        OneShotLiveData<List<ThemeDiscussSecondLevelVo>> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchSecondLevelDiscussions(result, discussId, courseId, pageNo));
        executor.shutdown();
        return result;
    }

    /**
     * 拉取课程公告列表
     * @param courseId 课程ID
     */
    private void fetchAnnouncements(OneShotLiveData<List<AnnouncementVo>> result, String courseId) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Requests the announcement list for one course. The list is delivered as received.
        observableHelper.subscribeOnIoObserveMain(api.getAnnouncements(courseId), new EduObserver<List<AnnouncementVo>>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(List<AnnouncementVo> vos, long costTimeMills) {
                result.pending(vos);
            }
        });
    }

    /**
     * Async wrapper for fetchAnnouncements.
     */
    public LiveData<List<AnnouncementVo>> getAnnouncementsAsync(String courseId) {
        OneShotLiveData<List<AnnouncementVo>> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchAnnouncements(result, courseId));
        executor.shutdown();
        return result;
    }

    /**
     * 拉取考试概览
     * @param userCode 用户编码
     * @param majorCode 专业编码
     * @param examCode 考试编码
     */
    private void fetchKnowExam(String userCode, String majorCode, String examCode, OneShotLiveData<KnowExamVo> result) {
        // No connectivity check. Failures are shown as a short toast through the application
        // context instead of an EventBus2 event, and the result is null.
        ObservableHelper observableHelper = new ObservableHelper();
        observableHelper.subscribeOnIoObserveMain(api.getKnowExam(userCode, majorCode, examCode), new EduObserver<KnowExamVo>() {
            @Override
            public void onFailure(EduHttpException e) {
                // Shows the toast before completing the result, so the message appears before
                // observers react to null.
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                result.pending(null);
            }

            @Override
            public void onSuccess(KnowExamVo knowExamVo, long costTimeMills) {
                result.pending(knowExamVo);
            }
        });
    }

    /**
     * Async wrapper for fetchKnowExam. Arguments pass in the order userCode, majorCode, examCode.
     */
    public LiveData<KnowExamVo> getKnowExamAsync(String userCode, String majorCode, String examCode) {
        OneShotLiveData<KnowExamVo> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchKnowExam(userCode, majorCode, examCode, result));
        executor.shutdown();
        return result;
    }

    /**
     * 加载主题分组并持久化到缓存，结果中返回是否成功
     */
    private void loadSubjectGroups(OneShotLiveData<Boolean> result, String themeStageCode, String unitId, int themeCategory) {
        // Offline here gives false, and no message is posted or shown. Callers see the same value
        // as an API failure, but without the toast.
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            // 无网络可用，返回失败
            result.pending(false);
            return;
        }
        // 网络可用，发起请求
        ObservableHelper observableHelper = new ObservableHelper();
        // The request depends only on themeStageCode. unitId and themeCategory are used only to
        // pick how the reply is cached.
        observableHelper.subscribeOnIoObserveMain(api.getSubjectGroups(themeStageCode), new EduObserver<List<CourseSubjectGroupVo>>() {
            @Override
            public void onSuccess(List<CourseSubjectGroupVo> courseSubjectGroupVos, long costTimeMills) {
                // Picks the cache key. For example, unitId "" stores the groups under
                // themeStageCode, while unitId "u1" stores them under "u1". unitId must be
                // non-null, because isEmpty is called on it. themeCategory is stored in both
                // cases.
                if (unitId.isEmpty()) {
                    // 缓存到本地
                    localStore.saveSubjectGroups(themeStageCode, courseSubjectGroupVos, themeCategory);
                } else {
                    // 缓存到本地
                    localStore.saveSubjectGroups(unitId, courseSubjectGroupVos, themeCategory);
                }
                // true is reported only after the save call returns. An observer that reacts to
                // true can therefore read the cache for that key.
                result.pending(true);
            }

            @Override
            public void onFailure(EduHttpException e) {
                // On failure nothing is cached. A toast shows the server message and the result is
                // false.
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                result.pending(false);
            }
        });
    }

    /**
     * Async wrapper for loadSubjectGroups. The Boolean only signals whether the cache was filled.
     * The groups themselves are not returned.
     */
    public LiveData<Boolean> loadSubjectGroupsAsync(String themeStageCode, String unitId, int themeCategory) {
        OneShotLiveData<Boolean> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> loadSubjectGroups(result, themeStageCode, unitId, themeCategory));
        executor.shutdown();
        return result;
    }

    /**
     * 拉取考试列表（带分页）
     * @param pageNo 页码
     * @param subjectId 主题ID
     * @param userCode 用户编码
     * @param examCode 考试编码
     */
    private void fetchKnowExamList(OneShotLiveData<List<KnowExamVo>> result, int pageNo, int pageSize, String subjectId, String userCode, String examCode) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Sends paging and filter values in the order pageNo, pageSize, subjectId, userCode,
        // examCode.
        observableHelper.subscribeOnIoObserveMain(api.getKnowExamList(pageNo, pageSize, subjectId, userCode, examCode), new EduObserver<List<KnowExamVo>>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(List<KnowExamVo> knowExamVos, long costTimeMills) {
                // Passes the page through unchanged.
                result.pending(knowExamVos);
            }
        });
    }

    public LiveData<List<KnowExamVo>> getKnowExamListAsync(int pageNo, String subjectId, String userCode, String examCode) {
        OneShotLiveData<List<KnowExamVo>> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Page size is fixed at 20 here. Callers control only pageNo and the filters, so the size
        // can change only in this line.
        executor.execute(() -> fetchKnowExamList(result, pageNo, 20, subjectId, userCode, examCode));
        executor.shutdown();
        return result;
    }

    /**
     * 保存知识主题相关信息（六参数）
     */
    private void saveKnowTheme(OneShotLiveData<String> result, String id, String title, String content, String courseSemesterId, String knowledgeId, String courseId) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Six strings are passed by position, so swapping for example courseSemesterId and
        // courseId would compile but send wrong data. The order must follow api.saveKnowTheme.
        observableHelper.subscribeOnIoObserveMain(api.saveKnowTheme(id, title, content, courseSemesterId, knowledgeId, courseId), new EduObserver<String>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(String s, long costTimeMills) {
                // Passes the server string through. Null means offline or failed.
                result.pending(s);
            }
        });
    }

    /**
     * Async wrapper for saveKnowTheme. Parameters keep the same order as the private method.
     */
    public LiveData<String> saveKnowThemeAsync(String id, String title, String content, String courseSemesterId, String knowledgeId, String courseId) {
        OneShotLiveData<String> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> saveKnowTheme(result, id, title, content, courseSemesterId, knowledgeId, courseId));
        executor.shutdown();
        return result;
    }

    /**
     * 回复讨论（返回二级讨论对象）
     * @param themeId 主题 id
     * @param courseId 课程ID
     * @param parentId 一级讨论 id
     * @param parentUserId 一级讨论用户id
     * @param commentContent 讨论内容
     */
    private void replyDiscuss(OneShotLiveData<ThemeDiscussSecondLevelVo> result, String themeId, String courseId, String parentId, String parentUserId, String commentContent) {
        // Offline path: an EventBus2 message, then null. This matches the other discussion
        // methods, not the silent false of loadSubjectGroups.
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            // 无网络可用，返回失败
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        // 网络可用，发起请求
        ObservableHelper observableHelper = new ObservableHelper();
        // Argument order is themeId, courseId, parentId, parentUserId, commentContent. parentId
        // and parentUserId identify the first-level discussion being answered.
        observableHelper.subscribeOnIoObserveMain(api.replyDiscuss(themeId, courseId, parentId, parentUserId, commentContent), new EduObserver<ThemeDiscussSecondLevelVo>() {
            @Override
            public void onFailure(EduHttpException e) {
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(ThemeDiscussSecondLevelVo data, long costTimeMills) {
                // The server returns the created second-level discussion. The caller gets it
                // as-is, so it can be added to a list without a reload.
                result.pending(data);
            }
        });
    }

    /**
     * Async wrapper for replyDiscuss.
     */
    public LiveData<ThemeDiscussSecondLevelVo> replyDiscussAsync(String themeId, String courseId, String parentId, String parentUserId, String commentContent) {
        OneShotLiveData<ThemeDiscussSecondLevelVo> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> replyDiscuss(result, themeId, courseId, parentId, parentUserId, commentContent));
        executor.shutdown();
        return result;
    }

    /**
     * 删除知识主题（两个参数）
     */
    private void deleteKnowTheme(OneShotLiveData<String> result, String themeId, String courseSemesterId) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Deletes by themeId together with courseSemesterId. Both must be non-empty values that
        // match the server record.
        observableHelper.subscribeOnIoObserveMain(api.deleteKnowTheme(themeId, courseSemesterId), new EduObserver<String>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(String s, long costTimeMills) {
                // Passes the server string through. Null means offline or failed.
                result.pending(s);
            }
        });
    }

    /**
     * Async wrapper for deleteKnowTheme.
     */
    public LiveData<String> deleteKnowThemeAsync(String themeId, String courseSemesterId) {
        OneShotLiveData<String> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> deleteKnowTheme(result, themeId, courseSemesterId));
        executor.shutdown();
        return result;
    }

    /**
     * 移除主题
     */
    private void deleteThemeDiscuss(OneShotLiveData<String> result, String discussId) {
        // Calls deleteThemeDiscuss with the single key. The server's reply passes through, and null means
        // offline or failed.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Posts the server's error message to EventBus2 on failure, before completing with null.
        observableHelper.subscribeOnIoObserveMain(api.deleteThemeDiscuss(discussId), new EduObserver<String>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(String s, long costTimeMills) {
                result.pending(s);
            }
        });
    }

    /**
     * Async wrapper for deleteThemeDiscuss.
     */
    public LiveData<String> deleteThemeDiscussAsync(String discussId) {
        OneShotLiveData<String> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> deleteThemeDiscuss(result, discussId));
        executor.shutdown();
        return result;
    }

    /**
     * 拉取知识点列表
     * @param pageNo 页码
     */
    private void fetchKnowledgePoints(OneShotLiveData<List<MKnowledgePointVo>> result, String pageNo) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // pageNo is a String here, unlike the int page numbers of the other list methods. It is
        // handed to the API unchanged.
        observableHelper.subscribeOnIoObserveMain(api.getKnowledgePoints(pageNo), new EduObserver<List<MKnowledgePointVo>>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(List<MKnowledgePointVo> data, long costTimeMills) {
                result.pending(data);
            }
        });
    }

    /**
     * Async wrapper for fetchKnowledgePoints.
     */
    public LiveData<List<MKnowledgePointVo>> getKnowledgePointsAsync(String pageNo) {
        OneShotLiveData<List<MKnowledgePointVo>> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchKnowledgePoints(result, pageNo));
        executor.shutdown();
        return result;
    }

    /**
     * 拉取课程目录
     * @param unitId 单元id
     */
    private void fetchChapterCatalogue(OneShotLiveData<List<ChapterSectionCatalogueEntity>> result, String unitId) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Requests the chapter and section catalogue for one unit.
        observableHelper.subscribeOnIoObserveMain(api.getChapterCatalogue(unitId), new EduObserver<List<ChapterSectionCatalogueEntity>>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(List<ChapterSectionCatalogueEntity> data, long costTimeMills) {
                result.pending(data);
            }
        });
    }

    /**
     * Async wrapper for fetchChapterCatalogue.
     */
    public LiveData<List<ChapterSectionCatalogueEntity>> getChapterCatalogueAsync(String unitId) {
        OneShotLiveData<List<ChapterSectionCatalogueEntity>> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchChapterCatalogue(result, unitId));
        executor.shutdown();
        return result;
    }

    /**
     * 拉取专业列表
     */
    private void fetchMajors(OneShotLiveData<List<RespMajorDTO>> result) {
        // The offline message text here differs from the one in the other methods. Code that
        // matches on message text must allow for both.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("请先连接有效网络，稍后再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Calls the static CourseApi.getMajorList, not the api field, so this request does not go
        // through the instance held by the repository.
        observableHelper.subscribeOnIoObserveMain(CourseApi.getMajorList(), new EduObserver<List<RespMajorDTO>>() {
            @Override
            public void onFailure(EduHttpException e) {
                // Completes with null before showing the toast. Failures use a toast, not
                // EventBus2.
                result.pending(null);
                ToastUtil.showShortToastWithContext(AppContext.getContext(),e.getErrorMessage());
            }

            @Override
            public void onSuccess(List<RespMajorDTO> data, long costTimeMills) {
                // Both branches pass the body along. A null body reaches observers as null, the
                // same value as offline or failure.
                if (data != null) {
                    result.pending(data);
                } else {
                    result.pending(null);
                }
            }
        });
    }

    /**
     * Async wrapper for fetchMajors. It takes no parameters.
     */
    public LiveData<List<RespMajorDTO>> getMajorsAsync() {
        OneShotLiveData<List<RespMajorDTO>> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchMajors(result));
        executor.shutdown();
        return result;
    }

    /**
     * 拉取课程列表（分页）
     * @param pageNo 页码
     * @param pageSize 每页条数
     * @param isList isList
     * @param stageCode 阶段代码
     * @param studentCode 学生代码
     * @param type 类型
     * @param courseCode 课程代码
     */
    private void fetchPagedList(OneShotLiveData<RespListEntity> result, int pageNo, int pageSize, String isList, String stageCode, String studentCode, String type, String courseCode) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Uses the static CourseApi.getRespList. Seven values are passed by position: pageNo,
        // pageSize, isList, stageCode, studentCode, type, courseCode.
        observableHelper.subscribeOnIoObserveMain(CourseApi.getRespList(pageNo, pageSize, isList, stageCode, studentCode, type, courseCode), new EduObserver<RespListEntity>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(RespListEntity respListEntity, long costTimeMills) {
                // Passes the paged entity through unchanged.
                result.pending(respListEntity);
            }
        });
    }

    /**
     * Unlike the other paged wrappers, this one lets the caller set pageSize. It forwards pageNo
     * through courseCode to fetchPagedList in the same order.
     */
    public LiveData<RespListEntity> getPagedListAsync(boolean dummy, int pageNo, int pageSize, String isList, String stageCode, String studentCode, String type, String courseCode) {
        OneShotLiveData<RespListEntity> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchPagedList(result, pageNo, pageSize, isList, stageCode, studentCode, type, courseCode));
        executor.shutdown();
        return result;
    }

    /**
     * 获取学习提交状态（课程信息），无网络时不回传结果
     * @param courseCode 课程代码
     */
    private void saveThemeView(String courseCode, OneShotLiveData<String> result) {
        // Offline returns without calling pending, so the returned LiveData never receives a
        // value. Observers cannot tell this case apart from a request still in flight.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        observableHelper.subscribeOnIoObserveMain(api.saveThemeView(courseCode), new EduObserver<String>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                // Failure maps to the literal "fail" after the EventBus2 message, so this method
                // never delivers null.
                result.pending("fail");
            }

            @Override
            public void onSuccess(String s, long costTimeMills) {
                // Success maps to the literal "true" whatever string the server sent. Observers
                // compare against "true" and "fail", not against server content.
                result.pending("true");
            }
        });
    }

    /**
     * Async wrapper for saveThemeView. The LiveData gets "true", "fail", or nothing at all when
     * offline.
     */
    public LiveData<String> saveThemeViewAsync(String courseCode) {
        OneShotLiveData<String> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> saveThemeView(courseCode, result));
        executor.shutdown();
        return result;
    }

    /**
     * 通用字符串查询（五参数）
     */
    private void reportDiscuss(OneShotLiveData<String> result, String discussId, String themeId, String userId, String courseSemesterId, String content) {
        // Forwards five strings to reportDiscuss by position and passes the reply through. As
        // with the six-argument save, the argument order must match the API's.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Sends the report. The EduObserver completes the result once, either with the server
        // string or with null.
        observableHelper.subscribeOnIoObserveMain(api.reportDiscuss(discussId, themeId, userId, courseSemesterId, content), new EduObserver<String>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(String s, long costTimeMills) {
                // Passes the server string through. Null means offline or failed.
                result.pending(s);
            }
        });
    }

    /**
     * Async wrapper for reportDiscuss. Parameters keep the same order as the private method.
     */
    public LiveData<String> reportDiscussAsync(String discussId, String themeId, String userId, String courseSemesterId, String content) {
        OneShotLiveData<String> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> reportDiscuss(result, discussId, themeId, userId, courseSemesterId, content));
        executor.shutdown();
        return result;
    }

    /**
     * 查询用户评价（返回实体）
     * @param courseCode 课程ID
     */
    private void fetchUserEvaluate(OneShotLiveData<JUserEvaluateEntity> result, String courseCode) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Fetches the current user's evaluation for courseCode as a JUserEvaluateEntity. This is
        // the read counterpart of submitEvaluation.
        observableHelper.subscribeOnIoObserveMain(api.getEvaluation(courseCode), new EduObserver<JUserEvaluateEntity>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(JUserEvaluateEntity jUserEvaluate, long costTimeMills) {
                result.pending(jUserEvaluate);
            }
        });
    }

    /**
     * Async wrapper for fetchUserEvaluate.
     */
    public LiveData<JUserEvaluateEntity> getUserEvaluateAsync(String courseCode) {
        OneShotLiveData<JUserEvaluateEntity> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchUserEvaluate(result, courseCode));
        executor.shutdown();
        return result;
    }

    /**
     * 查询学习成就（返回对象）
     * @param courseCode 课程ID/Code
     */
    private void fetchStudyAchievement(OneShotLiveData<StudyAchievementVo> result, String courseCode) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Requests achievement data for one course. The object is passed through without changes.
        observableHelper.subscribeOnIoObserveMain(api.getStudyAchievement(courseCode), new EduObserver<StudyAchievementVo>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(StudyAchievementVo data, long costTimeMills) {
                result.pending(data);
            }
        });
    }

    /**
     * Async wrapper for fetchStudyAchievement.
     */
    public LiveData<StudyAchievementVo> getStudyAchievementAsync(String courseCode) {
        OneShotLiveData<StudyAchievementVo> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchStudyAchievement(result, courseCode));
        executor.shutdown();
        return result;
    }

    /**
     * 查询学习统计信息
     *
     * @param courseCode 课程Code
     * @param isFinal 是否最终课程
     */
    private void fetchStudyStatistics(OneShotLiveData<StudyStatisticsVo> result, String courseCode, String isFinal) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // isFinal is sent as a String, not a boolean. Its exact text is whatever the API expects,
        // and it is not checked here.
        observableHelper.subscribeOnIoObserveMain(api.getStudyStatistics(courseCode, isFinal), new EduObserver<StudyStatisticsVo>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(StudyStatisticsVo data, long costTimeMills) {
                result.pending(data);
            }
        });
    }

    /**
     * Async wrapper for fetchStudyStatistics.
     */
    public LiveData<StudyStatisticsVo> getStudyStatisticsAsync(String courseCode,String isFinal) {
        OneShotLiveData<StudyStatisticsVo> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchStudyStatistics(result, courseCode, isFinal));
        executor.shutdown();
        return result;
    }

    /**
     * 获取一级讨论列表
     *
     * @param courseId 课程封面Id
     * @param pageNo 页码
     */
    private void fetchFirstLevelDiscussions(OneShotLiveData<List<ThemeDiscussFirstLevelVo>> result, int pageNo, int pageSize, String courseId, String studentCode) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Argument order is pageNo, pageSize, courseId, studentCode. studentCode is sent with the
        // course, so results can depend on the student.
        observableHelper.subscribeOnIoObserveMain(api.getDiscussList(pageNo, pageSize, courseId, studentCode), new EduObserver<List<ThemeDiscussFirstLevelVo>>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(List<ThemeDiscussFirstLevelVo> data, long costTimeMills) {
                result.pending(data);
            }
        });
    }

    /**
     * Page size is fixed at 20, the same as the exam list and theme list wrappers.
     */
    public LiveData<List<ThemeDiscussFirstLevelVo>> getFirstLevelDiscussionsAsync(int pageNo, String courseId, String studentCode) {
        OneShotLiveData<List<ThemeDiscussFirstLevelVo>> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchFirstLevelDiscussions(result, pageNo, 20, courseId, studentCode));
        executor.shutdown();
        return result;
    }

    /**
     * 获取主题列表
     * @param pageNo 页码
     * @param type 类型
     * @param themeStageCode 主题阶段ID
     * @param pageSize 每页条数
     * @param studentCode 学生code
     */
    private void fetchThemes(OneShotLiveData<List<ThemeVo>> result, int pageNo, int pageSize, String type, int themeStageCode, String studentCode, String themeClass) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // themeStageCode is an int here but a String in loadSubjectGroups. Callers must convert
        // between the two when they share a stage.
        observableHelper.subscribeOnIoObserveMain(api.getThemeList(pageNo, pageSize, type, themeStageCode, studentCode, themeClass), new EduObserver<List<ThemeVo>>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(List<ThemeVo> data, long costTimeMills) {
                result.pending(data);
            }
        });
    }

    /**
     * Async wrapper for fetchThemes. Page size is fixed at 20, and the caller supplies pageNo and
     * the filters.
     */
    public LiveData<List<ThemeVo>> getThemesAsync(int pageNo, String type, int themeStageCode, String studentCode, String themeClass) {
        OneShotLiveData<List<ThemeVo>> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchThemes(result, pageNo, 20, type, themeStageCode, studentCode, themeClass));
        executor.shutdown();
        return result;
    }

    /**
     * 点赞/取消点赞
     * @param id 点赞对象Id
     * @param studentCode 学生code
     * @param parentOrTheme 父/主题
     */
    private void fetchThumbsUp(OneShotLiveData<ThumbsUpVo> result, int id, String studentCode, boolean parentOrTheme) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // parentOrTheme is a boolean forwarded to api.thumbsUp. It selects the kind of target that
        // id refers to, and the same id with the other flag refers to a different object.
        observableHelper.subscribeOnIoObserveMain(api.thumbsUp(id, studentCode, parentOrTheme), new EduObserver<ThumbsUpVo>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(ThumbsUpVo data, long costTimeMills) {
                result.pending(data);
            }
        });
    }

    /**
     * Async wrapper for fetchThumbsUp. The returned ThumbsUpVo comes from the server, so the
     * caller reads the new state from it and does not toggle it locally.
     */
    public LiveData<ThumbsUpVo> getThumbsUpAsync(int id, String studentCode, boolean parentOrTheme) {
        OneShotLiveData<ThumbsUpVo> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchThumbsUp(result, id, studentCode, parentOrTheme));
        executor.shutdown();
        return result;
    }

    /**
     * 内容点赞/取消点赞
     * @param studentCode 学生code
     * @param contentCode 内容code
     */
    private void fetchThumbsUpByCount(OneShotLiveData<ThumbsUpVo> result, String studentCode, int contentCode) {
        // Offline path: an EventBus2 message, then null.
        if(!NetworkUtil.isNetworkConnected(AppContext.getContext())){
            // 网络不可达，使用事件总线抛出业务异常
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            result.pending(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // Uses the content endpoint, with the argument order studentCode, then contentCode.
        // contentCode is an int.
        observableHelper.subscribeOnIoObserveMain(api.thumbsUpContent(studentCode, contentCode), new EduObserver<ThumbsUpVo>() {
            @Override
            public void onFailure(EduHttpException e) {
                // 网络错误、API错误，使用事件总线抛出业务异常
                EventBus2.post(new BusinessException(e.getErrorMessage()));
                result.pending(null);
            }

            @Override
            public void onSuccess(ThumbsUpVo data, long costTimeMills) {
                result.pending(data);
            }
        });
    }

    /**
     * Async wrapper for fetchThumbsUpByCount. Parameters keep the same order as the private
     * method.
     */
    public LiveData<ThumbsUpVo> getThumbsUpByCountAsync(String studentCode, int contentCode) {
        OneShotLiveData<ThumbsUpVo> result = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchThumbsUpByCount(result, studentCode, contentCode));
        executor.shutdown();
        return result;
    }
}
