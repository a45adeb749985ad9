/*
 * Process-wide view model that turns course requests into one-shot LiveData for the UI. Each
 * public getter creates a OneShotLiveData, runs the matching private load method on a fresh
 * single-thread executor, and returns the LiveData before any result exists. A load method checks
 * the network first, then subscribes to the CourseRepository Observable through ObservableHelper.
 * It delivers one value with pending: the server payload, or null or false when offline or
 * failing. Textbook loading also writes successful results through CourseCache and always answers
 * from the local root-textbook rows.
 */
package com.edu.jijiankuke.common.course.viewmodel;

import androidx.lifecycle.LiveData;

import com.edu.framework.app.AppContext;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.db.entity.course.TextBookEntity;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.common.course.local.CourseCache;
import com.edu.jijiankuke.common.course.remote.CourseRepository;
import com.edu.jijiankuke.common.model.http.bean.RespCourse;
import com.edu.jijiankuke.common.model.http.data.dto.WxShareDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CourseViewModel extends MvvmNoOpHelper {

    /**
     * Single instance shared by all callers, created on the first getInstance call.
     */
    private static volatile CourseViewModel instance;

    private final CourseRepository courseRepository;
    private final CourseCache courseCache;

    private CourseViewModel(CourseRepository courseRepository, CourseCache courseCache) {
        this.courseRepository = courseRepository;
        this.courseCache = courseCache;
    }

    public static CourseViewModel getInstance() {
        if (instance == null) {
            synchronized (CourseViewModel.class) {
                if (instance == null) {
                    // Wires the shared repository and cache singletons into the one view model.
                    instance = new CourseViewModel(CourseRepository.getInstance(), CourseCache.getInstance());
                }
            }
        }
        return instance;
    }

    private void loadCourse(OneShotLiveData<AppCourseVo> liveData, String id, String typeId) {
        // When offline, it shows a toast and posts null at once, without building a request.
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "请连接网络！");
            liveData.pending(null);
        } else {
            ObservableHelper httpRequest = new ObservableHelper();

            Observable<KukeResponseModel<AppCourseVo>> observable = courseRepository.getCourseById(id, typeId);
            httpRequest.subscribeOnIoObserveMain(observable, new EduObserver<AppCourseVo>() {
                @Override
                public void onSuccess(AppCourseVo data, long timestamp) {
                    liveData.pending(data);
                }

                @Override
                public void onFailure(EduHttpException ehe) {
                    ToastUtil.showShortToastWithContext(AppContext.getContext(), ehe.getErrorMessage());

                    // Failure also posts null, so offline and failed loads look the same to the
                    // observer.
                    liveData.pending(null);
                }
            });
        }
    }

    /**
     * Posts the Boolean of the reply when the request succeeds. Offline or failure posts false.
     */
    private void loadCheckEndTime(OneShotLiveData<Boolean> liveData, Long endtime) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "请连接网络！");
            liveData.pending(false);
        } else {
            ObservableHelper httpRequest = new ObservableHelper();

            Observable<KukeResponseModel<Boolean>> observable = courseRepository.checkEndTime(endtime);
            httpRequest.subscribeOnIoObserveMain(observable, new EduObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean data, long timestamp) {
                    // Boolean.TRUE.equals turns a null payload into false, so the posted value is
                    // never null.
                    liveData.pending(Boolean.TRUE.equals(data));
                }

                @Override
                public void onFailure(EduHttpException ehe) {
                    ToastUtil.showShortToastWithContext(AppContext.getContext(), ehe.getErrorMessage());

                    liveData.pending(false);
                }
            });
        }
    }

    private void loadTextBooks(OneShotLiveData<List<TextBookEntity>> liveData, String id) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            // Offline loads answer from the database with no toast and no request.
            liveData.pending(getCachedTextBooks());
        } else {
            ObservableHelper httpRequest = new ObservableHelper();
            // The reply is saved with saveCourses, which is not the exam path, so its cleanup step
            // runs.
            Observable<KukeResponseModel<List<RespCourse>>> observable = courseRepository.listTaskCourses(id);
            httpRequest.subscribeOnIoObserveMain(observable, new EduObserver<List<RespCourse>>() {
                @Override
                public void onSuccess(List<RespCourse> data, long timestamp) {
                    // 课本基本信息保存到数据库
                    courseCache.saveCourses(data);
                    // Stored under a key per id with the reply's timestamp; for example, id "7"
                    // gives "textbook-7".
                    BaseCache.create().putTimestamp("textbook-" + id, timestamp);
                    // Read after saveCourses so the posted list includes this reply. saveCourses
                    // catches its own errors, so the read still runs if saving fails. The rows are
                    // every level-0 textbook, not filtered by id.
                    liveData.pending(getCachedTextBooks());
                }

                @Override
                public void onFailure(EduHttpException ehe) {

                    ToastUtil.showShortToastWithContext(AppContext.getContext(), ehe.getErrorMessage());
                    // A failed request still delivers whatever rows the last successful save left.
                    liveData.pending(getCachedTextBooks());
                }
            });
        }


    }

    private void loadWxShareInfo(OneShotLiveData<WxShareDTO> liveData, String courseId) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "请连接网络！");
            liveData.pending(null);
        } else {
            ObservableHelper httpRequest = new ObservableHelper();

            Observable<KukeResponseModel<WxShareDTO>> observable = courseRepository.getWxShareInfo(courseId);
            httpRequest.subscribeOnIoObserveMain(observable, new EduObserver<WxShareDTO>() {
                @Override
                public void onSuccess(WxShareDTO data, long timestamp) {
                    liveData.pending(data);
                }

                @Override
                public void onFailure(EduHttpException ehe) {
                    ToastUtil.showShortToastWithContext(AppContext.getContext(), ehe.getErrorMessage());

                    liveData.pending(null);
                }
            });
        }

    }

    @Override
    public void noop() {
        super.noop();
    }

    /**
     * Runs a database query on the calling thread.
     */
    public List<TextBookEntity> getCachedTextBooks() {
        return courseCache.getRootTextBooks();
    }

    public LiveData<AppCourseVo> getCourseById(String id, String typeId) {
        OneShotLiveData<AppCourseVo> liveData = new OneShotLiveData<AppCourseVo>();
        // A new executor per call, so each load starts on its own thread rather than the caller's.
        ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
        fixedThreadPool.execute(() -> loadCourse(liveData, id, typeId));
        // shutdown lets the submitted load finish and then ends the worker thread, which would
        // otherwise stay alive waiting for more tasks.
        fixedThreadPool.shutdown();
        // Returned before the load has run; the value arrives later through pending.
        return liveData;
    }

    public LiveData<Boolean> checkEndTime(Long endtime) {
        OneShotLiveData<Boolean> liveData = new OneShotLiveData<Boolean>();
        ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
        fixedThreadPool.execute(() -> loadCheckEndTime(liveData, endtime));
        fixedThreadPool.shutdown();
        return liveData;
    }

    public LiveData<List<TextBookEntity>> getTextBooks(String id) {
        OneShotLiveData<List<TextBookEntity>> liveData = new OneShotLiveData<>();
        ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
        fixedThreadPool.execute(() -> loadTextBooks(liveData, id));
        fixedThreadPool.shutdown();
        return liveData;
    }

    public LiveData<WxShareDTO> getWxShareInfo(String courseId) {
        OneShotLiveData<WxShareDTO> liveData = new OneShotLiveData<>();
        ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
        fixedThreadPool.execute(() -> loadWxShareInfo(liveData, courseId));
        fixedThreadPool.shutdown();
        return liveData;
    }

}
