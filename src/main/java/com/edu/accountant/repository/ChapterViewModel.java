/*
 * Loads a course's chapter tree and study summary for the UI, each returned as a new
 * OneShotLiveData that is filled once. observeChapters and observeStudyData run the matching fetch
 * on a new single-thread executor. The fetch checks connectivity; when offline it falls back to
 * ChapterCache for chapters, and otherwise it subscribes to StudyApi. A chapter response is saved
 * through ChapterCache, then each id from getChapterIds and each row listed under it gets state 0
 * or 1. The emitted list is re-read from the cache, not taken from the response. The instance is a
 * singleton built on first use.
 */
package com.edu.accountant.repository;

import androidx.lifecycle.LiveData;

import com.edu.accountant.api.StudyApi;
import com.edu.accountant.cache.ChapterCache;
import com.edu.accountant.model.http.bean.RespChapterData;
import com.edu.accountant.model.http.bean.RespStudyData;
import com.edu.framework.app.AppContext;
import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.db.entity.accountant.AccountantChapterEntity;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChapterViewModel extends MvvmNoOpHelper {

    private final StudyApi chapterRepo;
    private final ChapterCache chapterCache;

    private static volatile ChapterViewModel instance;

    private ChapterViewModel(StudyApi repo, ChapterCache cache) { chapterRepo = repo; chapterCache = cache; }

    public static ChapterViewModel getInstance() {
        if (instance == null) {
            synchronized (ChapterViewModel.class) {
                if (instance == null) {
                    instance = new ChapterViewModel(StudyApi.getInstance(), ChapterCache.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the executor thread, so the offline branch uses postValue, while the request
     * callbacks use setValue. Offline, only a null cache result counts as absent: an empty list is
     * emitted as it is, and null is emitted after a BusinessException is posted.
     */
    private void fetchChapters(String serverId, OneShotLiveData<List<AccountantChapterEntity>> liveData) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            List<AccountantChapterEntity> entities = chapterCache.getChaptersByParent(serverId);
            if (entities == null) {
                EventBus2.post(new BusinessException("请先连接有效网络，稍后再试"));
                liveData.postValue(null);
            } else {
                liveData.postValue(entities);
            }
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        observableHelper.subscribeOnIoObserveMain(chapterRepo.getKnowledgePoints(serverId), new EduObserver<List<RespChapterData>>() {
            @Override
            public void onSuccess(List<RespChapterData> chapters, long serverTimestamp) {
                if (chapters != null) {
                    // Saving comes first because the id list and the state pass below read what
                    // saveChapters just stored.
                    chapterCache.saveChapters(serverId, chapters);
                    List<String> parentIds = chapterCache.getChapterIds(serverId);
                    // chapters without a total count get state 1, the others state 0
                    for(String parentId : parentIds) {
                        // Rows under an id are set before the id itself. For example, P with row C
                        // under it, where getChapterTotalCount(C) is 0 and getChapterTotalCount(P)
                        // is 5, leaves C at state 1 and P at state 0.
                        List<AccountantChapterEntity> entities = getChaptersFromCache(parentId);
                        if (entities!=null && entities.size()>0) {
                            for(AccountantChapterEntity entity : entities) {
                                if(chapterCache.getChapterTotalCount(entity.serverId)==0) {
                                    chapterCache.updateChapterState(1, entity.serverId);
                                } else {
                                    chapterCache.updateChapterState(0, entity.serverId);
                                }
                            }
                        }
                        if(chapterCache.getChapterTotalCount(parentId)==0) {
                            chapterCache.updateChapterState(1, parentId);
                        } else {
                            chapterCache.updateChapterState(0, parentId);
                        }
                    }
                    // Emits the cached rows for serverId, so observers see the saved,
                    // state-updated data rather than the raw response.
                    List<AccountantChapterEntity> entities = chapterCache.getChaptersByParent(serverId);
                    liveData.setValue(entities);
                }  else {
                    // A null body emits null without writing anything to the cache.
                    liveData.setValue(null);
                }
            }
            @Override
            public void onFailure(EduHttpException exception) {
                // Failure emits null and then shows the server's error message in a toast. Unlike
                // the offline path, no cache fallback is tried.
                liveData.setValue(null);
                ToastUtil.showShortToastWithContext(AppContext.getContext(), exception.getErrorMessage());
            }
        });
    }

    /**
     * Study data has no cache fallback: when offline, null is emitted straight away. Only a
     * non-null response is set.
     */
    private void fetchStudyData(OneShotLiveData<RespStudyData> liveData, String serverId) {
        if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
            liveData.postValue(null);
            return;
        }
        ObservableHelper observableHelper = new ObservableHelper();
        observableHelper.subscribeOnIoObserveMain(chapterRepo.getLearningSituation(serverId),
                new EduObserver<RespStudyData>() {
                    @Override
                    public void onFailure(EduHttpException exception) {
                        ToastUtil.showShortToastWithContext(AppContext.getContext(), exception.getErrorMessage());
                        liveData.setValue(null);
                    }
                    @Override
                    public void onSuccess(RespStudyData response, long serverTimestamp) {
                        if (response != null) {
                            liveData.setValue(response);
                        }
                    }
                });
    }

    @Override
    public void noop() {
        super.noop();
    }

    /**
     * Reads rows through ChapterCache.getChapters. fetchChapters calls it once per stored id to
     * reach the rows listed under that id.
     */
    public List<AccountantChapterEntity> getChaptersFromCache(String serverId) {
        return chapterCache.getChapters(serverId);
    }

    /**
     * Returns at once; the value arrives later from the executor thread or from the request
     * callback. shutdown lets the queued task finish and then ends the thread. Each call creates
     * its own executor and live data.
     */
    public LiveData<List<AccountantChapterEntity>> observeChapters(String serverId) {
        OneShotLiveData<List<AccountantChapterEntity>> liveData = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchChapters(serverId, liveData));
        executor.shutdown();
        return liveData;
    }

    public LiveData<RespStudyData> observeStudyData(String serverId) {
        OneShotLiveData<RespStudyData> liveData = new OneShotLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchStudyData(liveData, serverId));
        executor.shutdown();
        return liveData;
    }
}
