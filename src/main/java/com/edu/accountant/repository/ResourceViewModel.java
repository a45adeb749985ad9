/*
 * Fetches a chapter's resources from ChapterDetailsApi, stores them through ResourceCache and
 * reports success as a one-shot Boolean; the many count and lookup methods forward straight to
 * ResourceCache. loadChapterDetails and loadChapterResources each run their fetch on a new
 * single-thread executor and return the live data at once. When offline, the result depends on
 * whether ResourceCache.getDoneCount is non-zero. When online, a non-null response is saved before
 * true is set, so an observer reacting to true can read the new rows. Errors and null responses
 * are reported as BusinessException events on EventBus2. The instance is a singleton built on
 * first use.
 */
package com.edu.accountant.repository;

import androidx.lifecycle.LiveData;

import com.edu.accountant.api.ChapterDetailsApi;
import com.edu.accountant.cache.ResourceCache;
import com.edu.accountant.model.http.bean.RespChapterDetailsData;
import com.edu.framework.app.AppContext;
import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.db.entity.accountant.AccountantResourceEntity;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.util.NetworkUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResourceViewModel extends MvvmNoOpHelper {

    private final ChapterDetailsApi resourceRepo;
    private final ResourceCache resourceCache;

    private static volatile ResourceViewModel instance;

    private ResourceViewModel(ChapterDetailsApi repo, ResourceCache cache) { this.resourceRepo = repo; this.resourceCache = cache; }

    public static ResourceViewModel getInstance() {
        if (instance == null) {
            synchronized (ResourceViewModel.class) {
                if (instance == null) {
                    instance = new ResourceViewModel(ChapterDetailsApi.getInstance(), ResourceCache.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Same flow as fetchChapterDetails, but calls the endpoint that also takes teacherId. Every path
     * sets the live data exactly once. It is true after a save. It is false, with a message
     * posted, when offline with nothing cached, on a null body, or on request failure.
     */
    private void fetchChapterResources(String serverId, OneShotLiveData<Boolean> liveData, String teacherId) {
        // postValue is used in this branch because it runs on the executor thread, not the main
        // thread.
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            // offline: succeed only if resources are already cached
            if (resourceCache.getDoneCount(serverId) == 0) {
                EventBus2.post(new BusinessException("请先连接有效网络，稍后再试"));
                liveData.postValue(false);
            } else {
                liveData.postValue(true);
            }
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        // teacherId is sent with serverId in the request but is not stored, because
        // saveChapterDetails is keyed only by serverId.
        observableHelper.subscribeOnIoObserveMain(resourceRepo.getChapterDetailsWithTeacher(serverId,teacherId), new EduObserver<RespChapterDetailsData>() {
            @Override
            public void onSuccess(RespChapterDetailsData details, long serverTimestamp) {
                if (details != null) {
                    resourceCache.saveChapterDetails(serverId, details);
                    // true means the response was saved. It does not mean any list had entries,
                    // since saveChapterDetails skips lists that are null or empty.
                    liveData.setValue(true);
                } else {
                    EventBus2.post(new BusinessException("抱歉，此章节下无资源！"));
                    liveData.setValue(false);
                }
            }
            @Override
            public void onFailure(EduHttpException exception) {
                liveData.setValue(false);
                // false is set before the error event is posted, so observers receive the failure
                // value first.
                EventBus2.post(new BusinessException(exception.getErrorMessage()));
            }
        });
    }

    /**
     * Identical to fetchChapterResources, except that the request leaves out teacherId. A change
     * to the offline rule or to the message handling belongs in both methods.
     */
    private void fetchChapterDetails(String serverId, OneShotLiveData<Boolean> liveData) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            if (resourceCache.getDoneCount(serverId) == 0) {
                EventBus2.post(new BusinessException("请先连接有效网络，稍后再试"));
                liveData.postValue(false);
            } else {
                liveData.postValue(true);
            }
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        observableHelper.subscribeOnIoObserveMain(resourceRepo.getChapterDetails(serverId), new EduObserver<RespChapterDetailsData>() {
            @Override
            public void onSuccess(RespChapterDetailsData details, long serverTimestamp) {
                if (details != null) {
                    resourceCache.saveChapterDetails(serverId, details);
                    liveData.setValue(true);
                } else {
                    EventBus2.post(new BusinessException("抱歉，此章节下无资源！"));
                    liveData.setValue(false);
                }
            }
            @Override
            public void onFailure(EduHttpException exception) {
                liveData.setValue(false);
                EventBus2.post(new BusinessException(exception.getErrorMessage()));
            }
        });
    }

    @Override
    public void noop() {
        super.noop();
    }

    public int countResources(String serverId) {
        return resourceCache.countResources(serverId);
    }

    public String getBookName(String id) {
        return resourceCache.getBookName(id);
    }

    public String getBookCover(String id) {
        return resourceCache.getBookCover(id);
    }

    /**
     * Returns ResourceCache.getTotalCount (countByParent), not ResourceCache.getDoneCount, which
     * the offline checks above use; the two call different dao methods.
     */
    public int getDoneCount(String id) {
        return resourceCache.getTotalCount(id);
    }

    public int countSubQuestions(String serverId) {
        return resourceCache.countSubQuestions(serverId);
    }

    public List<AccountantResourceEntity> getResources(String serverId) {
        return resourceCache.getResources(serverId);
    }

    public int countExercises(String serverId) {
        return resourceCache.countExercises(serverId);
    }

    public int countMaterials(String serverId) {
        return resourceCache.countMaterials(serverId);
    }

    public int countByType(String serverId, int type) {
        return resourceCache.countByType(serverId, type);
    }

    /**
     * Passes its type argument to ResourceCache.countByState, where it becomes the level.
     */
    public int countByState(String serverId, int type) {
        return resourceCache.countByState(serverId, type);
    }

    /**
     * Passes type as the state argument of ResourceCache.getResourcesByType, which sends it on to
     * findByLevel.
     */
    public List<AccountantResourceEntity> getResourcesByType(String serverId, int type) {
        return resourceCache.getResourcesByType(serverId, type);
    }

    public int countFinished(String serverId) {
        return resourceCache.countFinished(serverId);
    }

    public float getBookProgress(String id) {
        return resourceCache.getBookProgress(id);
    }

    public float getBookScore(String id) {
        return resourceCache.getBookScore(id);
    }

    /**
     * Each call creates its own live data, which is set once by whichever path the fetch takes.
     * shutdown lets the single queued fetch run and then ends the thread.
     */
    public LiveData<Boolean> loadChapterResources(String serverId, String teacherId) {
        OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchChapterResources(serverId, liveData, teacherId));
        executor.shutdown();
        return liveData;
    }

    /**
     * Same as loadChapterResources, but the request is made without a teacherId.
     */
    public LiveData<Boolean> loadChapterDetails(String serverId) {
        OneShotLiveData<Boolean> liveData = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchChapterDetails(serverId, liveData));
        executor.shutdown();
        return liveData;
    }
}
