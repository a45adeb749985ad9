/*
 * Turns the four review requests into LiveData results for the UI. Each public getter creates a
 * fresh OneShotLiveData, queues the matching private load method on one background thread, and
 * returns the LiveData at once. The load method hands the remote Observable to ObservableHelper
 * with an EduObserver whose branches each post a single value: the data on success, or a fallback
 * (false, null, or a failed page result) on failure. Three of the four loaders check connectivity
 * first and post that same fallback without any request. Error messages from failed requests are
 * shown as toasts.
 */
package com.edu.jijiankuke.review.repository;

import androidx.lifecycle.LiveData;

import com.edu.framework.app.AppContext;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.db.entity.task.ExamEntity;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.fgreview.model.http.bean.ReviewStatisticsVo;
import com.edu.jijiankuke.review.remote.ReviewRemoteRepository;
import com.edu.jijiankuke.review.result.ReviewPageResult;
import com.edu.jijiankuke.review.storage.ReviewDatabaseProvider;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReviewRepository extends MvvmNoOpHelper {
    private static volatile ReviewRepository instance;
    /**
     * Remote source used by every load method.
     */
    private final ReviewRemoteRepository reviewApi;
    /**
     * A single thread, so queued loads begin one at a time in the order the getters were called.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ReviewRepository(ReviewRemoteRepository remoteRepository, ReviewDatabaseProvider databaseProvider) {
        reviewApi = remoteRepository;
    }

    public static ReviewRepository getInstance() {
        // Same double-checked creation as the other singletons; the remote and database singletons
        // are fetched only on first creation.
        if (instance == null) {
            synchronized (ReviewRepository.class) {
                if (instance == null) {
                    instance = new ReviewRepository(ReviewRemoteRepository.getInstance(), ReviewDatabaseProvider.getInstance());
                }
            }
        }
        return instance;
    }

    //实现获取考试分页
    private void loadExamsPage(OneShotLiveData<ReviewPageResult> liveData, int pageNum, int pageSize) {
        // Offline: a failed result with a null list is posted without a request, the same shape
        // the failure branch posts.
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.post(new ReviewPageResult(false, null));
        } else {
            ObservableHelper helper = new ObservableHelper();
            helper.subscribeOnIoObserveMain(reviewApi.fetchReviewPage(pageNum, pageSize), new EduObserver<List<ExamEntity>>() {
                @Override
                public void onFailure(EduHttpException e) {
                    // The toast uses the application-level context from AppContext, since this
                    // class holds no Activity.
                    ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                    liveData.post(new ReviewPageResult(false, null));
                }

                @Override
                public void onSuccess(List<ExamEntity> exams, long timestamp) {
                    // The list is passed on as received and may be empty when the server has no
                    // more pages.
                    liveData.post(new ReviewPageResult(true, exams));
                }
            });
        }
    }

    //实现获取统计
    private void loadStatisticsData(OneShotLiveData<ReviewStatisticsVo> liveData) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            // Offline and failure both post null, which readers must treat as "no statistics".
            liveData.post(null);
        } else {
            ObservableHelper helper = new ObservableHelper();
            helper.subscribeOnIoObserveMain(reviewApi.fetchStatistics(), new EduObserver<ReviewStatisticsVo>() {
                @Override
                public void onFailure(EduHttpException e) {
                    ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                    liveData.post(null);
                }

                @Override
                public void onSuccess(ReviewStatisticsVo reviewStatisticsVo, long timestamp) {
                    liveData.post(reviewStatisticsVo);
                }
            });
        }
    }

    //实现获取练习状态
    private void loadSimulateState(OneShotLiveData<Boolean> liveData) {
        // Unlike the sibling loaders, no connectivity check comes first; the failure branch still
        // answers false.
        ObservableHelper helper = new ObservableHelper();
        helper.subscribeOnIoObserveMain(reviewApi.fetchSimulateCheck(), new EduObserver<Boolean>() {

            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                liveData.post(false);
            }

            @Override
            public void onSuccess(Boolean data, long timestamp) {
                // Boolean.TRUE.equals maps a null payload to false instead of unboxing null: null
                // gives false, TRUE gives true, FALSE gives false.
                liveData.post(Boolean.TRUE.equals(data));
            }
        });
    }

    //实现判断是否在规定时间内存做练习
    private void loadStartTimeState(OneShotLiveData<Boolean> liveData, long startTime) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            // Offline posts false, the same value as a refused or failed check, so callers cannot
            // tell these cases apart.
            liveData.post(false);
        } else {
            ObservableHelper helper = new ObservableHelper();
            helper.subscribeOnIoObserveMain(reviewApi.checkStartTime(startTime), new EduObserver<Boolean>() {

                @Override
                public void onFailure(EduHttpException e) {
                    ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                    liveData.post(false);
                }

                @Override
                public void onSuccess(Boolean data, long timestamp) {
                    liveData.post(Boolean.TRUE.equals(data));
                }
            });
        }
    }


    public LiveData<ReviewPageResult> getExamPage(int pageNum) {
        OneShotLiveData<ReviewPageResult> liveData = new OneShotLiveData<>();
        executor.execute(
                () -> loadExamsPage(liveData, pageNum, 20)
        );
        // Returned before the queued load runs, so observers attach to this object and receive its
        // value later.
        return liveData;
    }

    public LiveData<ReviewStatisticsVo> getStatistics() {
        OneShotLiveData<ReviewStatisticsVo> liveData = new OneShotLiveData<>();
        executor.execute(
                () -> loadStatisticsData(liveData)
        );
        return liveData;
    }

    public LiveData<Boolean> getSimulateState() {
        OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        executor.execute(
                () -> loadSimulateState(liveData)
        );
        return liveData;
    }

    public LiveData<Boolean> getStartTimeState(long startTime) {
        OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        executor.execute(
                () -> loadStartTimeState(liveData, startTime)
        );
        return liveData;
    }

    @Override
    public void noop() {
        super.noop();
    }

}
