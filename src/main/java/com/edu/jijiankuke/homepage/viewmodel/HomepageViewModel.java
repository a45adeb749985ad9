/*
 * Runs the home page's network and cache requests. Each public live* method creates a
 * OneShotLiveData, queues a private worker on one shared thread pool, and returns the LiveData at
 * once. The worker checks connectivity first, then subscribes to a CourseApi request through
 * ObservableHelper, and hands the result, or null/false, to the LiveData through pending. The
 * practice list, task list and task classes also read from and write to TaskRepository. Loading
 * the first page of either list starts a background sync that removes items the server reports as
 * deleted. Errors reach the user either as an EventBus2 BusinessException or as a toast, depending
 * on the method.
 */
package com.edu.jijiankuke.homepage.viewmodel;

import androidx.lifecycle.LiveData;

import com.edu.accountant.model.http.bean.RespChapterData;
import com.edu.framework.app.AppContext;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.db.entity.task.PracticeEntity;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpVo;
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
import com.edu.jijiankuke.api2.CourseApi;
import com.edu.jijiankuke.model.practice.PracticePage;
import com.edu.jijiankuke.model.practice.TaskPage;
import com.edu.jijiankuke.task.repository.TaskRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One instance is shared by all callers through getInstance. All request state lives in the
 * LiveData created per call, so calls that overlap do not share results.
 */
public class HomepageViewModel extends MvvmNoOpHelper {
    /**
     * A cached pool creates threads on demand and reuses idle ones. A burst of live* calls can
     * therefore run its workers in parallel rather than queueing them behind one another.
     */
    private static final ExecutorService loadExecutor = Executors.newCachedThreadPool();

    private final CourseApi api;
    private final TaskRepository store;

    /**
     * Private, so getInstance is the only path that builds the object. It wires in the CourseApi
     * and TaskRepository singletons.
     */
    private HomepageViewModel(CourseApi api, TaskRepository store) {
        this.api = api;
        this.store = store;
    }

    // 同步列表1
    private void syncListOne() {
        // Asks the server for the ids of deleted practices and removes them from the local store.
        // A null or empty list leaves the store untouched.
        new ObservableHelper().subscribeOnIoObserveMain(api.fetchDeletedPractices(), new EduObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> data, long seq) {
                if (data != null && data.size() > 0) {
                    store.deletePracticeData(data);
                }
            }

            // Left empty, so a failed sync shows nothing to the user and keeps the stale local
            // practices. The next first-page practice load runs the sync again.
            @Override
            public void onFailure(EduHttpException error) {

            }
        });
    }

    // 同步列表2
    private void syncListTwo() {
        // Counterpart of syncListOne for tasks. It removes server-deleted task ids through
        // store.deleteTaskData, and its failure is also ignored.
        new ObservableHelper().subscribeOnIoObserveMain(api.fetchDeletedTasks(), new EduObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> data, long seq) {
                if (data != null && data.size() > 0) {
                    store.deleteTaskData(data);
                }
            }

            @Override
            public void onFailure(EduHttpException error) {
            }
        });
    }

    /**
     * Calls the static CourseApi.fetchEvaluateCount with the course id. Offline, it posts a
     * BusinessException carrying a no-network message and pends null. A failed request pends null
     * before showing the toast.
     */
    private void fetchEvaluateCountByCourse(OneShotLiveData<EvaluateCountDto> liveData, String courseId) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            EventBus2.post(new BusinessException("请先连接有效网络，稍后再试"));
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(CourseApi.fetchEvaluateCount(courseId), new EduObserver<EvaluateCountDto>() {
            @Override
            public void onFailure(EduHttpException error) {
                liveData.pending(null);
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
            }

            @Override
            public void onSuccess(EvaluateCountDto data, long seq) {
                // Both branches pend the value received, so a null body reaches observers as null,
                // the same value a failure gives.
                if (data != null) {
                    liveData.pending(data);
                } else {
                    liveData.pending(null);
                }
            }
        });
    }

    /**
     * Offline, this pends null without any bus message or toast. Observers cannot tell "no
     * network" from a failed request except by the toast that a failure alone shows.
     */
    private void fetchCourseStatistics(OneShotLiveData<AppJCourseStatisticDTO> liveData) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(api.fetchOwnerStatistic(), new EduObserver<AppJCourseStatisticDTO>() {
            @Override
            public void onFailure(EduHttpException error) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
                liveData.pending(null);
            }

            @Override
            public void onSuccess(AppJCourseStatisticDTO data, long seq) {
                liveData.pending(data);
            }
        });
    }

    /**
     * Picks one of four outcomes. If online is false or there is no network, it pends the cached
     * page. On success it pends the server page and caches it. On failure with needPreview it
     * pends the cached page. On failure without needPreview it pends PracticePage(false, null),
     * the only path that sets the flag to false. For example, pageIndex 2 with a server error and
     * needPreview true gives store.getPractices(2, 20, modules).
     */
    private void fetchPractice(boolean online, OneShotLiveData<PracticePage> liveData, int pageIndex, int pageSize, int modules, boolean needPreview) {
        if (!online || !NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            List<PracticeEntity> models = store.getPractices(pageIndex, pageSize, modules);
            liveData.pending(new PracticePage(true, models));
            return;
        }

        new ObservableHelper().subscribeOnIoObserveMain(api.fetchPracticeList(pageIndex, pageSize, modules), new EduObserver<List<PracticeEntity>>() {
            @Override
            public void onSuccess(List<PracticeEntity> data, long seq) {
                // Observers get the fresh data before it is written to the store, so a slow save
                // does not delay the UI.
                liveData.pending(new PracticePage(true, data));
                store.savePractices(data);
                // Only the first page starts the deletion sync, so scrolling through later pages
                // does not repeat it. refreshListOne runs it on the shared pool rather than inside
                // this callback.
                if (pageIndex == 1) {
                    refreshListOne();
                }
            }

            @Override
            public void onFailure(EduHttpException error) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
                if (needPreview) {
                    liveData.pending(new PracticePage(true, store.getPractices(pageIndex, pageSize, modules)));
                } else {
                    liveData.pending(new PracticePage(false, null));
                }
            }
        });
    }

    // 移除
    private void removeJoinCourse(OneShotLiveData<String> liveData, String id) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.pending(null);
            return;
        }

        new ObservableHelper().subscribeOnIoObserveMain(api.removeJoinCourse(id), new EduObserver<String>() {
            @Override
            public void onFailure(EduHttpException error) {
                EventBus2.post(new BusinessException(error.getErrorMessage()));
                liveData.pending(null);
            }

            @Override
            public void onSuccess(String data, long seq) {
                liveData.pending("移除成功");
            }
        });
    }

    // 更新状态
    private void checkStartTime(OneShotLiveData<Boolean> liveData, long startTime) {
        // Offline pends true; a server success pends its flag. Only an API failure pends
        // false, after showing a toast.
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.pending(true);
            return;
        }

        new ObservableHelper().subscribeOnIoObserveMain(api.checkStartTime(startTime), new EduObserver<Boolean>() {
            @Override
            public void onFailure(EduHttpException error) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
                liveData.pending(false);
            }

            @Override
            public void onSuccess(Boolean data, long seq) {
                // Boolean.TRUE.equals turns a null response body into false instead of failing on
                // unboxing.
                liveData.pending(Boolean.TRUE.equals(data));
            }
        });
    }

    /**
     * Uses the static CourseApi.fetchStatistics with all three ids. Offline and null-result
     * handling follow fetchEvaluateCountByCourse.
     */
    private void fetchJCourseStatistics(OneShotLiveData<JCourseStatisticsDto> liveData, String courseId, String semesterId, String courseSemesterId) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            EventBus2.post(new BusinessException("请先连接有效网络，稍后再试"));
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(CourseApi.fetchStatistics(courseId, semesterId, courseSemesterId), new EduObserver<JCourseStatisticsDto>() {
            @Override
            public void onFailure(EduHttpException error) {
                liveData.pending(null);
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
            }

            @Override
            public void onSuccess(JCourseStatisticsDto data, long seq) {
                if (data != null) {
                    liveData.pending(data);
                } else {
                    liveData.pending(null);
                }
            }
        });
    }

    /**
     * The boxed pageNo, pageSize and status go to the API unchanged. Offline gives a silent null,
     * and a failure gives a toast plus null.
     */
    private void fetchListPage(OneShotLiveData<RespListEntity> liveData, Integer pageNo, Integer pageSize, String status) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(api.fetchOwnedCoursePage(pageNo, pageSize, status), new EduObserver<RespListEntity>() {
            @Override
            public void onFailure(EduHttpException error) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
                liveData.pending(null);
            }

            @Override
            public void onSuccess(RespListEntity data, long seq) {
                liveData.pending(data);
            }
        });
    }

    /**
     * No arguments: fetchStudyTimeAll returns the overall learning figures for the current
     * session. Offline and failure both pend null.
     */
    private void fetchLearningSituation(OneShotLiveData<AppLearningSituationDTO> liveData) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(api.fetchStudyTimeAll(), new EduObserver<AppLearningSituationDTO>() {
            @Override
            public void onFailure(EduHttpException error) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
                liveData.pending(null);
            }

            @Override
            public void onSuccess(AppLearningSituationDTO data, long seq) {
                liveData.pending(data);
            }
        });
    }
    // 任务清单
    private void fetchTaskClasses(OneShotLiveData<List<TaskClassEntity>> liveData, String courseId, String taskId) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.pending(store.getTaskClasses(courseId));
            return;
        }

        new ObservableHelper().subscribeOnIoObserveMain(api.fetchTaskTypes(courseId, taskId), new EduObserver<List<TaskClassEntity>>() {
            @Override
            public void onSuccess(List<TaskClassEntity> data, long seq) {
                store.saveTaskClasses(courseId, data);
                liveData.pending(store.getTaskClasses(courseId));
            }

            @Override
            public void onFailure(EduHttpException error) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
                // A failure still pends the cached classes, so the screen keeps its last stored
                // list and also shows the toast.
                liveData.pending(store.getTaskClasses(courseId));
            }
        });
    }
    /**
     * Same four-way logic as fetchPractice, using the task store methods. A successful first page
     * starts refreshListTwo.
     */
    private void fetchTasks(boolean online, OneShotLiveData<TaskPage> liveData, int pageIndex, int pageSize, int modules, boolean needPreview) {
        if (!online || !NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            List<TaskEntity> models = store.getTasks(pageIndex, pageSize, modules);
            liveData.pending(new TaskPage(true, models));
            return;
        }

        new ObservableHelper().subscribeOnIoObserveMain(api.fetchTaskList(pageIndex, pageSize, modules), new EduObserver<List<TaskEntity>>() {
            @Override
            public void onSuccess(List<TaskEntity> data, long seq) {
                liveData.pending(new TaskPage(true, data));
                // Tasks are saved after observers receive them. With pageIndex 1 the deletion sync
                // follows, so items deleted on the server are removed after this page has been
                // stored.
                store.saveTasks(data);
                if (pageIndex == 1) {
                    refreshListTwo();
                }
            }

            @Override
            public void onFailure(EduHttpException error) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
                if (needPreview) {
                    liveData.pending(new TaskPage(true, store.getTasks(pageIndex, pageSize, modules)));
                } else {
                    liveData.pending(new TaskPage(false, null));
                }
            }
        });
    }

    // 点赞
    private void postThumbsUp(OneShotLiveData<ThumbsUpVo> liveData, int contentType, String contentId, boolean cancel) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            liveData.pending(null);
            return;
        }

        new ObservableHelper().subscribeOnIoObserveMain(api.thumbsUp(contentType, contentId, cancel), new EduObserver<ThumbsUpVo>() {
            @Override
            public void onFailure(EduHttpException error) {
                EventBus2.post(new BusinessException(error.getErrorMessage()));
                liveData.pending(null);
            }

            @Override
            public void onSuccess(ThumbsUpVo data, long seq) {
                liveData.pending(data);
            }
        });
    }

    /**
     * volatile makes sure a thread that reads a non-null instance sees it fully built, which the
     * double-checked lock in getInstance relies on.
     */
    private static volatile HomepageViewModel instance;

    /**
     * The first null check avoids taking the lock once the instance exists. The second check
     * inside the lock stops two racing threads from each building one.
     */
    public static HomepageViewModel getInstance() {
        if (instance == null) {
            synchronized (HomepageViewModel.class) {
                if (instance == null) {
                    instance = new HomepageViewModel(CourseApi.getInstance(), TaskRepository.getInstance());
                }
            }
        }
        return instance;
    }

    @Override
    public void noop() {
        super.noop();
    }

    public LiveData<Boolean> liveJoinCourse(String courseId) {
        OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        // Each call runs on the shared executor. This only moves the connectivity
        // check and request setup off the caller's thread; ObservableHelper then runs the request
        // on IO.
        loadExecutor.execute(() -> {
            joinCourse(liveData, courseId);
        });
        return liveData;
    }

    /**
     * The user id is read from BaseCache when the worker runs, not when liveJoinCourse is called.
     * The server's String reply is ignored: success pends true, while offline and failure pend
     * false and post a BusinessException.
     */
    private void joinCourse(OneShotLiveData<Boolean> liveData, String courseId) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            EventBus2.post(new BusinessException("暂无网络，请稍候再试"));
            liveData.pending(false);
            return;
        }

        new ObservableHelper().subscribeOnIoObserveMain(CourseApi.joinCourse(courseId, BaseCache.create().getUserId()), new EduObserver<String>() {
            @Override
            public void onFailure(EduHttpException error) {
                EventBus2.post(new BusinessException(error.getErrorMessage()));
                liveData.pending(false);
            }

            @Override
            public void onSuccess(String data, long seq) {
                liveData.pending(true);
            }
        });
    }
    /**
     * Queues bindMobile on the shared pool. The returned LiveData receives the server's String
     * reply, or null.
     */
    public LiveData<String> liveBindMobile(String userId, String phone, String code) {
        OneShotLiveData<String> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            bindMobile(liveData, userId, phone, code);
        });
        return liveData;
    }

    /**
     * Offline pends null without a message. A server failure posts its message on EventBus2 and
     * also pends null.
     */
    private void bindMobile(OneShotLiveData<String> liveData, String userId, String phone, String code) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(api.bindMobile(userId, phone, code), new EduObserver<String>() {
            @Override
            public void onFailure(EduHttpException error) {
                EventBus2.post(new BusinessException(error.getErrorMessage()));
                liveData.pending(null);
            }

            @Override
            public void onSuccess(String data, long seq) {
                liveData.pending(data);
                // The phone is cached only after the server accepts it, so a failed submit leaves
                // the stored mobile unchanged. The code is never cached.
                UserCache.getInstance().setMobile(phone);
            }
        });
    }
    /**
     * A synchronous store read on the caller's thread, outside the executor. Whether that is
     * allowed on the main thread depends on TaskRepository.
     */
    public TaskClassEntity getTaskClass(String taskId) {
        return store.getTaskClass(taskId);
    }

    public LiveData<List<NetChapterEntity>> liveChapters(String bookCode) {
        OneShotLiveData<List<NetChapterEntity>> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchChapters(liveData, bookCode);
        });
        return liveData;
    }

    /**
     * Turns each RespChapterData into a NetChapterEntity in server order and tags every entry with
     * bookCode. An empty server list gives an empty list, not null.
     */
    private void fetchChapters(OneShotLiveData<List<NetChapterEntity>> liveData, String bookCode) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            EventBus2.post(new BusinessException("请先连接有效网络，稍后再试"));
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(api.fetchPreviewKnowledgePoints(bookCode), new EduObserver<List<RespChapterData>>() {
            @Override
            public void onSuccess(List<RespChapterData> data, long seq) {
                if (data != null) {
                    List<NetChapterEntity> list = new ArrayList<>();
                    for (RespChapterData bean : data) {
                        NetChapterEntity entity = new NetChapterEntity();
                        entity.bookId = bookCode;
                        entity.serverId = bean.getId();
                        entity.finished = bean.getFinished();
                        entity.content = bean.getName();
                        entity.sort = bean.getSort();
                        // upperId "0" marks a root chapter and gives level 1. For any other
                        // parent, isLeaf 0 gives level 2 and any other isLeaf value gives level 3.
                        // For example, upperId "A" with isLeaf 1 becomes level 3 with parentId
                        // "A".
                        if (bean.getUpperId().equals("0")) {
                            entity.level = 1;
                        } else {
                            if (bean.getIsLeaf() == 0) {
                                entity.level = 2;
                            } else {
                                entity.level = 3;
                            }
                        }
                        // Root entries get parentId "-1" instead of the server's "0". Every other
                        // entry keeps upperId as its parent.
                        entity.parentId = bean.getUpperId().equals("0") ? "-1" : bean.getUpperId();
                        list.add(entity);
                    }
                    liveData.pending(list);
                } else {
                    liveData.pending(null);
                }
            }

            @Override
            public void onFailure(EduHttpException error) {
                liveData.pending(null);
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
            }
        });
    }

    /**
     * Passes taskIndex as the type argument of store.getTaskClassByType. This is a synchronous
     * call on the caller's thread.
     */
    public TaskClassEntity getTaskClassByIndex(String taskId, int taskIndex) {
        return store.getTaskClassByType(taskId, taskIndex);
    }

    /**
     * Loads the course detail through the static CourseApi.getCourseDetail. Offline posts the
     * no-network BusinessException, and a failure toasts. Both pend null.
     */
    public LiveData<RespCourseDetailEntity> liveCourseDetail(String courseId) {
        OneShotLiveData<RespCourseDetailEntity> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchCourseDetail(liveData, courseId);
        });
        return liveData;
    }

    private void fetchCourseDetail(OneShotLiveData<RespCourseDetailEntity> liveData, String courseId) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            EventBus2.post(new BusinessException("请先连接有效网络，稍后再试"));
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(CourseApi.getCourseDetail(courseId), new EduObserver<RespCourseDetailEntity>() {
            @Override
            public void onFailure(EduHttpException error) {
                liveData.pending(null);
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
            }

            @Override
            public void onSuccess(RespCourseDetailEntity data, long seq) {
                if (data != null) {
                    liveData.pending(data);
                } else {
                    liveData.pending(null);
                }
            }
        });
    }

    /**
     * Reads through store.getTaskClassList, a different store method from the getTaskClasses used
     * in fetchTaskClasses. It runs synchronously.
     */
    public List<TaskClassEntity> getTaskClasses(String courseId) {
        return store.getTaskClassList(courseId);
    }

    /**
     * Requests every evaluation matching the query through CourseApi.fetchAllEvaluates.
     * liveEvaluationSummary runs the same query against fetchCurrentEvaluates.
     */
    public LiveData<RespEvaluate<ComprehensiveEvaluationDtos>> liveEvaluation(CommentQuery commentQuery) {
        OneShotLiveData<RespEvaluate<ComprehensiveEvaluationDtos>> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchComprehensiveEvaluation(liveData, commentQuery);
        });
        return liveData;
    }

    private void fetchComprehensiveEvaluation(OneShotLiveData<RespEvaluate<ComprehensiveEvaluationDtos>> liveData, CommentQuery query) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            EventBus2.post(new BusinessException("请先连接有效网络，稍后再试"));
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(CourseApi.fetchAllEvaluates(query), new EduObserver<RespEvaluate<ComprehensiveEvaluationDtos>>() {
            @Override
            public void onFailure(EduHttpException error) {
                liveData.pending(null);
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
            }

            @Override
            public void onSuccess(RespEvaluate<ComprehensiveEvaluationDtos> data, long seq) {
                if(data != null) {
                    liveData.pending(data);
                } else {
                    liveData.pending(null);
                }
            }
        });
    }

    /**
     * A synchronous local lookup of one task by id, with no network access.
     */
    public TaskEntity getTask(String taskId) {
        return store.getTask(taskId);
    }

    /**
     * Loads team data for classId through CourseApi.fetchCourseManage. Null means offline, a
     * failed request or an empty body.
     */
    public LiveData<List<RespCourseTeams>> liveTeams(String classId) {
        OneShotLiveData<List<RespCourseTeams>> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchTeams(liveData, classId);
        });
        return liveData;
    }

    private void fetchTeams(OneShotLiveData<List<RespCourseTeams>> liveData, String classId) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            EventBus2.post(new BusinessException("请先连接有效网络，稍后再试"));
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(CourseApi.fetchCourseManage(classId), new EduObserver<List<RespCourseTeams>>() {
            @Override
            public void onFailure(EduHttpException error) {
                liveData.pending(null);
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
            }

            @Override
            public void onSuccess(List<RespCourseTeams> data, long seq) {
                if (data != null) {
                    liveData.pending(data);
                } else {
                    liveData.pending(null);
                }
            }
        });
    }

    /**
     * teamId is passed unchanged to the worker, which sends it to CourseApi.fetchCourseModuleInfo.
     */
    public LiveData<List<JCourseModuleInfoDto>> liveModules(String teamId) {
        OneShotLiveData<List<JCourseModuleInfoDto>> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchModules(liveData, teamId);
        });
        return liveData;
    }

    private void fetchModules(OneShotLiveData<List<JCourseModuleInfoDto>> liveData, String courseId) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            EventBus2.post(new BusinessException("请先连接有效网络，稍后再试"));
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(CourseApi.fetchCourseModuleInfo(courseId), new EduObserver<List<JCourseModuleInfoDto>>() {
            @Override
            public void onFailure(EduHttpException error) {
                liveData.pending(null);
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
            }

            @Override
            public void onSuccess(List<JCourseModuleInfoDto> data, long seq) {
                if (data != null) {
                    liveData.pending(data);
                } else {
                    liveData.pending(null);
                }
            }
        });
    }

    /**
     * moduleId is passed unchanged to CourseApi.fetchSemesters. Offline and failure both pend
     * null.
     */
    public LiveData<List<JCourseSemesterDto>> liveSemesters(String moduleId) {
        OneShotLiveData<List<JCourseSemesterDto>> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchSemesters(liveData, moduleId);
        });
        return liveData;
    }

    private void fetchSemesters(OneShotLiveData<List<JCourseSemesterDto>> liveData, String courseId) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            EventBus2.post(new BusinessException("请先连接有效网络，稍后再试"));
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(CourseApi.fetchSemesters(courseId), new EduObserver<List<JCourseSemesterDto>>() {
            @Override
            public void onFailure(EduHttpException error) {
                liveData.pending(null);
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
            }

            @Override
            public void onSuccess(List<JCourseSemesterDto> data, long seq) {
                if (data != null) {
                    liveData.pending(data);
                } else {
                    liveData.pending(null);
                }
            }
        });
    }

    /**
     * Same query shape and result type as liveEvaluation, but served by
     * CourseApi.fetchCurrentEvaluates.
     */
    public LiveData<RespEvaluate<ComprehensiveEvaluationDtos>> liveEvaluationSummary(CommentQuery query) {
        OneShotLiveData<RespEvaluate<ComprehensiveEvaluationDtos>> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchEvaluationSummary(liveData, query);
        });
        return liveData;
    }

    private void fetchEvaluationSummary(OneShotLiveData<RespEvaluate<ComprehensiveEvaluationDtos>> liveData, CommentQuery query) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            EventBus2.post(new BusinessException("请先连接有效网络，稍后再试"));
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(CourseApi.fetchCurrentEvaluates(query), new EduObserver<RespEvaluate<ComprehensiveEvaluationDtos>>() {
            @Override
            public void onFailure(EduHttpException error) {
                liveData.pending(null);
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
            }

            @Override
            public void onSuccess(RespEvaluate<ComprehensiveEvaluationDtos> data, long seq) {
                if (data != null) {
                    liveData.pending(data);
                } else {
                    liveData.pending(null);
                }
            }
        });
    }

    /**
     * Counts come from CourseApi.fetchCurrentEvaluateCount. liveEvaluateCountByCourse uses
     * fetchEvaluateCount for the same course id.
     */
    public LiveData<EvaluateCountDto> liveEvaluateCountById(String courseId) {
        OneShotLiveData<EvaluateCountDto> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchEvaluateCountById(liveData, courseId);
        });
        return liveData;
    }

    private void fetchEvaluateCountById(OneShotLiveData<EvaluateCountDto> liveData, String courseId) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            EventBus2.post(new BusinessException("请先连接有效网络，稍后再试"));
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(CourseApi.fetchCurrentEvaluateCount(courseId), new EduObserver<EvaluateCountDto>() {
            @Override
            public void onFailure(EduHttpException error) {
                liveData.pending(null);
                ToastUtil.showShortToastWithContext(AppContext.getContext(), error.getErrorMessage());
            }

            @Override
            public void onSuccess(EvaluateCountDto data, long seq) {
                if (data != null) {
                    liveData.pending(data);
                } else {
                    liveData.pending(null);
                }
            }
        });
    }


    // 同步数据（列表1）
    public void refreshListOne() {
        loadExecutor.execute(() -> {
            syncListOne();
        });
    }

    // 同步数据（列表2）
    public void refreshListTwo() {
        loadExecutor.execute(() -> {
            syncListTwo();
        });
    }
    /**
     * Queues fetchEvaluateCountByCourse. It pends null offline, on failure, or when the body is
     * empty.
     */
    public LiveData<EvaluateCountDto> liveEvaluateCountByCourse(String courseId) {
        OneShotLiveData<EvaluateCountDto> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchEvaluateCountByCourse(liveData, courseId);
        });
        return liveData;
    }

    /**
     * Returns the owner statistics from fetchOwnerStatistic, or null when offline or on failure.
     */
    public LiveData<AppJCourseStatisticDTO> liveCourseStatistics() {
        OneShotLiveData<AppJCourseStatisticDTO> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchCourseStatistics(liveData);
        });
        return liveData;
    }

    /**
     * The argument order differs from the worker: needPreview comes first here, while online comes
     * first in fetchPractice. The page size is fixed at 20, so pageIndex 3 requests or reads items
     * 41 to 60 if pages count from 1.
     */
    public LiveData<PracticePage> livePractice(boolean needPreview, boolean online, int pageIndex, int modules) {
        OneShotLiveData<PracticePage> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchPractice(online, liveData, pageIndex, 20, modules, needPreview);
        });
        return liveData;
    }

    /**
     * Pends the fixed success text or null. The server's own reply is not passed on.
     */
    public LiveData<String> liveRemoveJoinCourse(String id) {
        OneShotLiveData<String> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            removeJoinCourse(liveData, id);
        });
        return liveData;
    }

    /**
     * The value received is true offline, the server's flag on success (false if null), and false
     * after a failed request.
     */
    public LiveData<Boolean> liveCheckStartTime(long startTime) {
        OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            checkStartTime(liveData, startTime);
        });
        return liveData;
    }

    /**
     * The three ids go unchanged to the static CourseApi.fetchStatistics. Offline posts the
     * no-network BusinessException.
     */
    public LiveData<JCourseStatisticsDto> liveJCourseStatistics(String courseId, String semesterId, String courseSemesterId) {
        OneShotLiveData<JCourseStatisticsDto> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchJCourseStatistics(liveData, courseId, semesterId, courseSemesterId);
        });
        return liveData;
    }

    /**
     * Callers choose the page size here, unlike livePractice and liveTasks, which fix it at 20.
     */
    public LiveData<RespListEntity> liveListPage(Integer pageNo, Integer pageSize, String status) {
        OneShotLiveData<RespListEntity> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchListPage(liveData, pageNo, pageSize, status);
        });
        return liveData;
    }

    /**
     * Takes no arguments. The result is the study-time summary, or null.
     */
    public LiveData<AppLearningSituationDTO> liveLearningSituation() {
        OneShotLiveData<AppLearningSituationDTO> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchLearningSituation(liveData);
        });
        return liveData;
    }
    /**
     * Always gives the cached task classes for courseId, refreshed from the server first when the
     * network allows.
     */
    public LiveData<List<TaskClassEntity>> liveTaskClasses(String courseId, String taskId) {
        OneShotLiveData<List<TaskClassEntity>> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchTaskClasses(liveData, courseId, taskId);
        });
        return liveData;
    }

    /**
     * Same argument order and fixed page size of 20 as livePractice, but routed to the task list
     * and store.
     */
    public LiveData<TaskPage> liveTasks(boolean needPreview, boolean online, int pageIndex, int modules) {
        OneShotLiveData<TaskPage> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            fetchTasks(online, liveData, pageIndex, 20, modules, needPreview);
        });
        return liveData;
    }

    /**
     * Each call sends one like or unlike request. Repeated taps queue separate requests, and
     * nothing here cancels an earlier one.
     */
    public LiveData<ThumbsUpVo> liveThumbsUp(int contentType, String contentId, boolean cancel) {
        OneShotLiveData<ThumbsUpVo> liveData = new OneShotLiveData<>();
        loadExecutor.execute(() -> {
            postThumbsUp(liveData, contentType, contentId, cancel);
        });
        return liveData;
    }
}
