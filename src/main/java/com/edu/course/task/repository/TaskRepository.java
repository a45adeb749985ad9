/*
 * Singleton that runs course network calls and mirrors their outcomes into the local course store.
 * Each public sync or load method creates a OneShotLiveData and submits a task to a shared cached
 * thread pool; that task calls a private request method, which subscribes to a CourseApi
 * observable through ObservableHelper. The observer callbacks update CourseLocalSource where the
 * response calls for it and then post one result: true or false for most calls, or a homework
 * content list for task contents. The remaining public methods are synchronous pass-throughs to
 * the local store on the caller's thread.
 */
package com.edu.course.task.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.edu.course.model.http.bean.RespSubjectGroup;
import com.edu.course.model.http.bean.RespTaskContent;
import com.edu.course.signin.SignInFloatWindowManager;
import com.edu.course.api.CourseApi;
import com.edu.course.task.local.CourseLocalSource;
import com.edu.framework.app.AppContext;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.db.data.task.HomeworkContentData;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.base.BaseRoomEntity;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.model.http.bean.RespFavSubjectGroup;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.netty.pub.CookConstant;
import com.edu.framework.netty.pub.entity.course.FlowContentEntity;
import com.edu.framework.netty.pub.entity.course.MsgContentEntity;
import com.edu.framework.netty.pub.entity.course.ResContentEntity;
import com.edu.framework.netty.pub.entity.course.TagContentEntity;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRepository extends MvvmNoOpHelper {
    /**
     * Static and shared by every caller; a cached pool creates threads on demand and reuses idle
     * ones. Most submitted tasks only start a subscription and return; the offline branch of
     * requestTaskContents also reads the local store on this thread.
     */
    private static final ExecutorService loadExecutor = Executors.newCachedThreadPool();

    /**
     * Volatile so the double-checked lock in getInstance cannot publish a reference before the
     * constructor's field writes are visible to other threads.
     */
    private static volatile TaskRepository instance;

    private final CourseApi courseApi;
    private final CourseLocalSource localStore;

    /**
     * Private so instances come only from getInstance, which supplies the two singleton
     * dependencies.
     */
    private TaskRepository(CourseApi courseApi, CourseLocalSource localStore) {
        this.courseApi = courseApi;
        this.localStore = localStore;
    }

    /**
     * The outer null check skips locking after the first call; the inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static TaskRepository getInstance() {
        if (instance == null) {
            synchronized (TaskRepository.class) {
                if (instance == null) {
                    instance = new TaskRepository(CourseApi.getInstance(), CourseLocalSource.getInstance());
                }
            }
        }
        return instance;
    }

    /* 请求取消收藏题组 */
    private void requestSubjectIds(final String courseId, final String objectId, final int type, final OneShotLiveData liveData) {
        // Sends the cancel-collection request; on failure the local favorite flags are left
        // unchanged and false is posted.
        new ObservableHelper().subscribeOnIoObserveMain(
                courseApi.cancelCollection(courseId, objectId, type), new EduObserver<String>() {
                    @Override
                    public void onSuccess(String data, long totalCount) {
                        // Type 7 clears the flag on every exercise of the homework content. Any
                        // other type clears by course and type instead.
                        if (7 == type) {
                            // Looks up the ids by objectId through the subject group DAO inside
                            // the success callback, then writes flag 0 for each of them under this
                            // course.
                            List<String> ids = EduDatabase.getSingleton().subjectGroupDao().getSubjectIdsByNodeId(objectId);
                            localStore.updateFavFlagsByIds(ids, objectId, 0, courseId);
                        } else {
                            // Here the type is forwarded to the store unchanged, and the course id
                            // is not passed.
                            localStore.updateMaterialFavFlag("", objectId, 0, type);
                        }
                        // Posted only after the local write above returns, so an observer reacting
                        // to true reads the updated flags.
                        liveData.postResult(true);
                    }

                    @Override
                    public void onFailure(EduHttpException e) {
                        liveData.postResult(false);
                    }
                });
    }

    /* 请求所有的收藏题组数据 */
    private void requestFavSubjects(final String sendId, final int type, final String courseId, final OneShotLiveData liveData) {
        // Fetches the favorite groups for one send id; a successful but null or empty list posts
        // false without touching the store, so an observer cannot tell that case from a failed
        // request.
        new ObservableHelper().subscribeOnIoObserveMain(
                courseApi.queryFavoriteGroups(sendId, type, courseId), new EduObserver<List<RespFavSubjectGroup>>() {

                    @Override
                    public void onFailure(EduHttpException e) {
                        liveData.postResult(false);
                    }

                    @Override
                    public void onSuccess(List<RespFavSubjectGroup> data, long totalCount) {
                        if (data == null || data.size() == 0) {
                            liveData.postResult(false);
                        } else {
                            // Sets flag 1 on the returned groups under this send id and course.
                            localStore.updateFavFlags(data, sendId, 1, courseId);
                            liveData.postResult(true);
                        }
                    }

                });
    }

    private void requestSubjectContent(final String objectId, final String courseId, final OneShotLiveData liveData, final int type) {
        // The server reply string decides the outcome: null or empty posts false; otherwise it
        // goes to the store with flag 1 and the caller's type.
        new ObservableHelper().subscribeOnIoObserveMain(
                courseApi.cancelFavorite(objectId, courseId), new EduObserver<String>() {

                    @Override
                    public void onFailure(EduHttpException e) {
                        liveData.postResult(false);
                    }

                    @Override
                    public void onSuccess(String data, long totalCount) {
                        if (TextUtils.isEmpty(data)) {
                            liveData.postResult(false);
                        } else {
                            localStore.updateMaterialFavFlag(data, objectId, 1, type);
                            liveData.postResult(true);
                        }
                    }

                });
    }

    /* 请求添加到收藏 */
    private void requestFavGroups(final String courseId, final String sendId, final int type, final OneShotLiveData liveData) {

        // Unlike requestFavSubjects, the returned list goes to the store as received, with no null
        // or empty check before flag 1 is written.
        new ObservableHelper().subscribeOnIoObserveMain(
                courseApi.addCollection(courseId, sendId, type), new EduObserver<List<RespFavSubjectGroup>>() {

                    @Override
                    public void onSuccess(List<RespFavSubjectGroup> data, long totalCount) {
                        localStore.updateFavFlags(data, sendId, 1, courseId);
                        liveData.postResult(true);
                    }

                    @Override
                    public void onFailure(EduHttpException e) {
                        liveData.postResult(false);
                    }
                });
    }

    /* 请求添加到收藏资源 */
    private void requestContent(final String courseId, final String objectId, final int type, final int flag, final OneShotLiveData liveData) {

        // type is sent to the server while flag is passed as the store's last argument; the reply
        // string is forwarded to the store without an emptiness check.
        new ObservableHelper().subscribeOnIoObserveMain(
                courseApi.addFavorite(courseId, objectId, type), new EduObserver<String>() {

                    @Override
                    public void onSuccess(String data, long totalCount) {
                        localStore.updateMaterialFavFlag(data, objectId, 1, flag);
                        liveData.postResult(true);
                    }

                    @Override
                    public void onFailure(EduHttpException e) {
                        liveData.postResult(false);
                    }
                });
    }

    private void postReadRecord(String resourceId, String sendId, long sendTime) {
        // Both callbacks are empty, so the server's answer, success or failure, is discarded.
        new ObservableHelper().subscribeOnIoObserveMain(
                courseApi.reportGameBehavior(resourceId, sendId, sendTime), new EduObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data, long totalCount) {

                    }

                    @Override
                    public void onFailure(EduHttpException e) {

                    }
                });
    }

    /* 请求做题数据 */
    private void requestTaskContents(final OneShotLiveData liveData, final String taskClassId, final TaskClassEntity taskClassEntity, final String courseId) {
        // Offline, the cached contents are read on the executor thread and posted at once; no
        // request is made.
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            List<HomeworkContentData> contents = localStore.getHomeworkContents(taskClassId, taskClassEntity.taskType);
            liveData.postResult(contents);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(
                courseApi.queryTaskContent(taskClassId, taskClassEntity.taskId, taskClassEntity.taskType, courseId), new EduObserver<List<RespTaskContent>>() {

                    @Override
                    public void onSuccess(List<RespTaskContent> data, long totalCount) {
                        // Saves before reading back, so the posted list always comes from the
                        // local store in the same shape whether the data was fresh or cached.
                        localStore.saveTaskContents(taskClassId, taskClassEntity.taskType, data);
                        List<HomeworkContentData> contents = localStore.getHomeworkContents(taskClassId, taskClassEntity.taskType);
                        liveData.postResult(contents);
                    }

                    @Override
                    public void onFailure(EduHttpException e) {
                        // On failure the server's message is shown as a toast and the cached
                        // contents are still posted, so observers get a list rather than an error.
                        ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                        List<HomeworkContentData> contents = localStore.getHomeworkContents(taskClassId, taskClassEntity.taskType);
                        liveData.postResult(contents);
                    }
                });
    }

    /* 请求签到数据 */
    private void requestNettyEvent(final OneShotLiveData liveData, final String studentId) {
        // Offline posts false immediately without any request.
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.postResult(false);
            return;
        }
        // Uses subscribeTo rather than subscribeOnIoObserveMain, so the threading of these
        // callbacks depends on that helper method instead of matching the other requests.
        new ObservableHelper().subscribeTo(
                courseApi.queryNettyEvent(studentId),
                new EduObserver<NettyEventDto>() {
                    @Override
                    public void onSuccess(NettyEventDto data, long totalCount) {
                        // Only a non-null event whose message type equals MSGTYPE_AUTO_ATTEND
                        // counts; it sets the sign-in cache state to true and hands the event to
                        // the float window manager before true is posted. Any other event posts
                        // false and changes nothing.
                        if (data != null && data.getMsgType() == CookConstant.MSGTYPE_AUTO_ATTEND) {
                            SignInCache.getInstance().setSignInStata(true);
                            SignInFloatWindowManager.getInstance(AppContext.getContext()).setEvent(data);
                            liveData.postResult(true);
                        } else {
                            liveData.postResult(false);
                        }
                    }

                    @Override
                    public void onFailure(EduHttpException e) {
                        liveData.postResult(false);
                    }
                }
        );
    }

    /* 请求题组数据 */
    private void requestSubjectGroups(final OneShotLiveData liveData, final String studentId, final int recommend, final String courseId) {
        // Offline posts false with no cache fallback, unlike requestTaskContents.
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.postResult(false);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(
                courseApi.querySubjectGroups(studentId, recommend, courseId), new EduObserver<List<RespSubjectGroup>>() {

                    @Override
                    public void onSuccess(List<RespSubjectGroup> data, long totalCount) {
                        // Saved under the student and course with Boolean.FALSE as the last
                        // argument, before true is posted.
                        localStore.saveSubjectGroups(studentId, data, courseId, Boolean.FALSE);
                        liveData.postResult(true);
                    }

                    @Override
                    public void onFailure(EduHttpException e) {
                        // The failure message is shown as a toast in addition to posting false.
                        ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                        liveData.postResult(false);
                    }

                });
    }

    /**
     * Every sync call runs on the shared executor, and the returned LiveData receives a single
     * result.
     */
    public LiveData<Boolean> syncSubjectIds(final String courseId, final String objectId, final int type) {
        final OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        // Returns the LiveData before the request has even started; observers must wait for the
        // posted value.
        loadExecutor.execute(
                () -> requestSubjectIds(courseId, objectId, type, liveData));
        return liveData;
    }

    public LiveData<Boolean> syncFavSubjects(final String sendId, final int type, final String courseId) {
        final OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        loadExecutor.execute(
                () -> requestFavSubjects(sendId, type, courseId, liveData));
        return liveData;
    }

    /**
     * The public order is objectId, type, courseId, while the private method takes objectId,
     * courseId, liveData, type; the lambda reorders them.
     */
    public LiveData<Boolean> syncSubjectContent(final String objectId, final int type, final String courseId) {
        final OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        loadExecutor.execute(
                () -> requestSubjectContent(objectId, courseId, liveData, type));
        return liveData;
    }

    public LiveData<Boolean> syncFavGroups(final String courseId, final String sendId, final int type) {
        final OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        loadExecutor.execute(
                () -> requestFavGroups(courseId, sendId, type, liveData));
        return liveData;
    }

    /**
     * type goes to the server call and flag to the local store update, as traced in
     * requestContent.
     */
    public LiveData<Boolean> syncContent(final String courseId, final String objectId, final int type, final int flag) {
        final OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        loadExecutor.execute(
                () -> requestContent(courseId, objectId, type, flag, liveData));
        return liveData;
    }

    public LiveData<Boolean> sendReadRecord(String resourceId, String sendId, long sendTime) {
        final OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        loadExecutor.execute(
                () -> {
                    // true is posted as soon as the request is started, not when it completes, so
                    // it does not reflect the server's answer.
                    postReadRecord(resourceId, sendId, sendTime);
                    liveData.postResult(true);
                });
        return liveData;
    }

    /**
     * 获取做题数据
     */
    public LiveData<List<HomeworkContentData>> loadTaskContents(final TaskClassEntity taskClassEntity, final String mCourseId) {
        // The raw OneShotLiveData matches requestTaskContents' raw parameter; the posted value is
        // a List<HomeworkContentData> from the local store.
        final OneShotLiveData liveData = new OneShotLiveData<List<HomeworkContentData>>();
        // Read on the caller's thread; a null taskClassEntity would fail here before anything is
        // queued.
        final String taskClassId = taskClassEntity.id;

        LogUtils.logDebug("taskClassEntity.id== " + taskClassEntity.id + "    mCourseId==" + mCourseId);
        loadExecutor.execute(
                () -> requestTaskContents(liveData, taskClassId, taskClassEntity, mCourseId));
        return liveData;
    }

    public LiveData<Boolean> syncNettyEvent(final String studentId) {
        final OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        loadExecutor.execute(
                () -> requestNettyEvent(liveData, studentId));
        return liveData;
    }

    public LiveData<Boolean> syncSubjectGroups(final String studentId, final int recommend, final String courseId) {
        final OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        loadExecutor.execute(
                () -> requestSubjectGroups(liveData, studentId, recommend, courseId));
        return liveData;
    }

    /**
     * Only delegates to the parent helper and adds no behaviour.
     */
    @Override
    public void noop() {
        super.noop();
    }

    /**
     * Synchronous read on the caller's thread, the same query that the offline and fallback paths
     * of requestTaskContents use.
     */
    public List<HomeworkContentData> getLocalTaskContents(TaskClassEntity taskClassEntity) {
        String taskClassId = taskClassEntity.id;
        return localStore.getHomeworkContents(taskClassId, taskClassEntity.taskType);
    }

    /**
     * Three overloads by argument type, each delegating to the matching saveSourceEntity overload
     * and returning whatever entity the store produces.
     */
    public BaseRoomEntity flowToEntity(FlowContentEntity baseEntity) {
        return localStore.saveSourceEntity(baseEntity);
    }

    public BaseRoomEntity msgToEntity(MsgContentEntity baseEntity) {
        return localStore.saveSourceEntity(baseEntity);
    }

    public BaseRoomEntity resToEntity(ResContentEntity baseEntity) {
        return localStore.saveSourceEntity(baseEntity);
    }

    /**
     * Delegates straight to the store with no thread switch.
     */
    public void saveTag(TagContentEntity entity) {
        localStore.saveTagContent(entity);
    }

    public void ignoreTag(TagContentEntity entity) {

    }
}
