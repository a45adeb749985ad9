/*
 * Process-wide view model that combines the remote and local repositories to load a group task for
 * a sendId and to refresh team members. loadGroupTask returns a OneShotLiveData at once and fills
 * it from a background thread. Offline, it posts the locally stored task; online, it requests the
 * task, stores a successful response, then posts what the local store returns, so the UI always
 * receives local data. loadTeamMembers only refreshes the local group-chat table and reports
 * failures as a toast.
 */
package com.edu.billflow.task.viewmodel;

import androidx.lifecycle.LiveData;

import com.edu.billflow.model.http.bean.RespTeamMembers;
import com.edu.billflow.provider.servlet.task.RespGroupTask;
import com.edu.billflow.task.local.TaskLocalRepository;
import com.edu.billflow.task.remote.TaskRemoteRepository;
import com.edu.framework.app.AppContext;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskViewModel extends MvvmNoOpHelper {


    private final TaskRemoteRepository remoteRepository;
    private final TaskLocalRepository localRepository;
    private static volatile TaskViewModel instance;

    private TaskViewModel(TaskRemoteRepository taskRemoteRepository, TaskLocalRepository taskLocalRepository) {
        this.remoteRepository = taskRemoteRepository;
        this.localRepository = taskLocalRepository;
    }

    /**
     * Double-checked locking; the repositories passed in are their own singletons.
     */
    public static TaskViewModel getInstance() {
        if (instance == null) {
            synchronized (TaskViewModel.class) {
                if (instance == null) {
                    instance = new TaskViewModel(TaskRemoteRepository.getInstance(), TaskLocalRepository.getInstance());
                }
            }
        }
        return instance;
    }

    @Override
    public void noop() {
        super.noop();
    }

    public LiveData<RespGroupTask> loadGroupTask(final String sendId) {
        final OneShotLiveData<RespGroupTask> liveData = new OneShotLiveData<>();
        // Creates a new single-thread executor per call. Calling shutdown after execute lets the
        // submitted task finish and then releases the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            fetchGroupTask(liveData, sendId);
        });
        executor.shutdown();
        // Returned before any data is posted, so observers receive the value later.
        return liveData;
    }

    // 无网络时直接读取本地数据，否则请求后写入本地再读取
    private void fetchGroupTask(OneShotLiveData<RespGroupTask> liveData, final String sendId) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.postData(localRepository.loadGroupTask(sendId));
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteRepository.getGroupTask(sendId),
                new EduObserver<RespGroupTask>() {
                    @Override
                    public void onFailure(EduHttpException e) {
                        ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                        // After a failed request the local copy is posted, which may be null if
                        // the task was never saved.
                        liveData.postData(localRepository.loadGroupTask(sendId));
                    }

                    @Override
                    public void onSuccess(RespGroupTask entity, long serverTime) {
                        // Saving before the reload means the posted value is read back from the
                        // local tables rather than taken from the response.
                        localRepository.saveGroupTask(entity, sendId);
                        liveData.postData(localRepository.loadGroupTask(sendId));
                    }

                });
    }

    /**
     * Returns nothing; the result reaches callers only through the table that
     * TaskLocalRepository.saveTeamMembers rewrites.
     */
    public void loadTeamMembers() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            fetchTeamMembers();
        });
        executor.shutdown();
    }

    private void fetchTeamMembers() {
        new ObservableHelper().subscribeOnIoObserveMain(remoteRepository.getTeamMembers(),
                new EduObserver<RespTeamMembers>() {
                    @Override
                    public void onFailure(EduHttpException e) {
                        // On failure the stored team members stay as they were, since the table is
                        // cleared only on success.
                        ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                    }

                    @Override
                    public void onSuccess(RespTeamMembers entity, long serverTime) {
                        localRepository.saveTeamMembers(entity);
                    }

                });
    }
}
