/*
 * A singleton view model for the "mine" screens that pairs a remote API repository with a local
 * database repository. Each public method creates a fresh OneShotLiveData and runs one private
 * worker on a throwaway single-thread executor. It then returns that LiveData at once, and the
 * worker later supplies its outcome through pending. Most remote workers check connectivity first,
 * and list fetches fall back to the local database when offline or when the request fails. On
 * success, list fetches store the response locally and post a re-read of the database rather than
 * the raw response. Purely local workers read or write the database and post the result straight
 * away.
 */
package com.edu.jijiankuke.mine.repository2;

import androidx.lifecycle.LiveData;

import com.edu.framework.app.AppContext;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.db.data.mine.ErrorContentDto;
import com.edu.framework.db.data.mine.FavoriteMaterialDto;
import com.edu.framework.db.data.mine.PayListInfoDto;
import com.edu.framework.db.entity.mine.ErrorListEntity;
import com.edu.framework.db.entity.mine.ExamErrorListEntity;
import com.edu.framework.model.http.bean.RespPageInfo;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.upload.sync.UploadManager;
import com.edu.framework.user2.UploadSwitchCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.fgmine.model.http.bean.RespClassInfo;
import com.edu.jijiankuke.fgmine.model.http.bean.RespErrContent;
import com.edu.jijiankuke.fgmine.model.http.bean.RespErrCount;
import com.edu.jijiankuke.fgmine.model.http.bean.RespFavMaterial;
import com.edu.jijiankuke.fgmine.model.http.bean.RespFavSubject;
import com.edu.jijiankuke.fgmine.model.http.bean.RespHeader;
import com.edu.jijiankuke.fgmine.model.http.bean.RespStudentOrders;
import com.edu.jijiankuke.mine.repository.MineRepository;
import com.edu.jijiankuke.repository.UserRepository;
import com.edu.usercontent.model.bean.RespLogin;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MineViewModel extends MvvmNoOpHelper {
    /**
     * Marked volatile so the double-checked locking in getInstance cannot hand another thread a
     * reference to a half-constructed object.
     */
    private static volatile MineViewModel instance;
    /**
     * Network side: every server call in this class goes through this repository.
     */
    private final UserRepository remoteApi;
    /**
     * Local database side, used both as the offline fallback and as the store that successful list
     * fetches write into before re-reading.
     */
    private final MineRepository localDb;

    /**
     * Private so that getInstance is the only way to build the object, wiring in the two
     * repository singletons.
     */
    private MineViewModel(UserRepository remoteRepository, MineRepository localRepository) {
        this.remoteApi = remoteRepository;
        this.localDb = localRepository;
    }

    /**
     * Posts the cached error lists for a textbook without touching the network. This is the same
     * query fetchErrorCounts uses for its offline and failure paths.
     */
    private void postLocalErrorList(OneShotLiveData liveData, String textbookId) {
        List<ErrorListEntity> list = localDb.getErrorLists(textbookId);
        liveData.pending(list);
    }

    /**
     * Posts cached exam error lists for the given id, the same read fetchExamErrorCounts falls
     * back to.
     */
    private void postLocalExamErrorList(OneShotLiveData liveData, String id) {
        List<ExamErrorListEntity> list = localDb.getExamErrorLists(id);
        liveData.pending(list);
    }

    /**
     * Posts cached error lists filtered by textbook id, the same query fetchErrorListByUnit uses.
     */
    private void postLocalErrorListByType(OneShotLiveData liveData, String fId) {
        List<ErrorListEntity> list = localDb.getErrorListsByTextbookId(fId);
        liveData.pending(list);
    }

    /**
     * Posts false when offline, without a toast, and false after a toast on server failure. Local
     * favourites are deleted only after the server confirms the cancellation. Offline or failed
     * attempts therefore leave the local rows as they were, so the two sides do not drift apart.
     */
    private void cancelRemoteCollection(OneShotLiveData liveData, List idList) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            liveData.pending(false);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.cancelCollection(idList), new EduObserver<String>() {
            @Override
            public void onSuccess(String response, long serverTimeMillis) {
                // Runs before posting true, so an observer that reloads favourites on true no
                // longer sees the cancelled ids.
                localDb.deleteFavorites(idList);
                liveData.pending(true);
            }

            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                liveData.pending(false);
            }
        });
    }

    /**
     * Sends the three credentials through remoteApi.updatePassword and posts the returned
     * RespLogin on success. It posts null both when offline (silently) and on failure (after a
     * toast), so observers must treat null as "no login result".
     */
    private void loginRemote(OneShotLiveData liveData, String username, String password, String remember) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.updatePassword(username, password, remember), new EduObserver<RespLogin>() {
            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                liveData.pending(null);
            }

            @Override
            public void onSuccess(RespLogin respLogin, long serverTimeMillis) {
                liveData.pending(respLogin);
            }
        });
    }

    /**
     * Network-only read with no local fallback. When offline it shows the connect-first toast and
     * posts null, and on failure it toasts the server message and posts null. Otherwise it posts
     * the RespClassInfo as received.
     */
    private void fetchClassInfo(OneShotLiveData liveData) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "请先连接有效网络，再进行页面访问");
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.getStudentInfo(), new EduObserver<RespClassInfo>() {
            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                liveData.pending(null);
            }

            @Override
            public void onSuccess(RespClassInfo classInfo, long serverTimeMillis) {
                liveData.pending(classInfo);
            }
        });
    }

    /**
     * Error contents for one fId. When offline it posts whatever is cached under fId. On success
     * it saves the response under fId and then re-reads, so the posted list is always the local
     * ErrorContentDto view. On failure it toasts and posts the cached list, so a list (possibly
     * stale) is always posted after a request.
     */
    private void fetchErrorContents(OneShotLiveData liveData, String fId, String gradeId, String textbookId) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            List<ErrorContentDto> cachedList = localDb.getErrorContents(fId);
            liveData.pending(cachedList);
            return;
        }
        // The endpoint takes gradeId, textbookId, fId in that order, which differs from this
        // method's parameter order. Callers pass through getErrorContents, which reorders them.
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.getNoteExercises(gradeId, textbookId, fId), new EduObserver<List<RespErrContent>>() {
            @Override
            public void onSuccess(List<RespErrContent> response, long serverTimeMillis) {
                localDb.saveErrorContents(fId, response);
                List<ErrorContentDto> cachedList = localDb.getErrorContents(fId);
                liveData.pending(cachedList);
            }

            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                List<ErrorContentDto> cachedList = localDb.getErrorContents(fId);
                liveData.pending(cachedList);
            }
        });
    }

    /**
     * Same offline, failure and success shape as fetchErrorContents, but for per-textbook error
     * counts. The unitId narrows only the server request, while the local read is by textbookId
     * alone.
     */
    private void fetchErrorCounts(OneShotLiveData liveData, String textbookId, String unitId) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            List<ErrorListEntity> cached = localDb.getErrorLists(textbookId);
            liveData.pending(cached);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.getNotes(textbookId, unitId), new EduObserver<List<RespErrCount>>() {
            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                List<ErrorListEntity> cached = localDb.getErrorLists(textbookId);
                liveData.pending(cached);
            }

            @Override
            public void onSuccess(List<RespErrCount> response, long serverTimeMillis) {
                // The whole response is stored without a textbook key. The following read then
                // filters by textbookId, so rows for other textbooks in the response are stored
                // but not posted.
                localDb.saveErrorLists(response);
                List<ErrorListEntity> cached = localDb.getErrorLists(textbookId);
                liveData.pending(cached);
            }
        });
    }

    /**
     * Exam error counts for an id. Cache handling depends on whether the server returned anything,
     * and the posted list is always re-read from the database.
     */
    private void fetchExamErrorCounts(OneShotLiveData liveData, String id, String subjectId) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            List<ExamErrorListEntity> cached = localDb.getExamErrorLists(id);
            liveData.pending(cached);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.getExamNotes(id, subjectId), new EduObserver<List<RespErrCount>>() {
            @Override
            public void onSuccess(List<RespErrCount> response, long serverTimeMillis) {
                // An empty response leaves existing cached rows untouched instead of wiping them.
                // For example, zero items returned with five cached rows still posts those five
                // rows.
                if (response.size() > 0) {
                    // Existing rows for this id are cleared before saving, so a refresh replaces
                    // the list instead of appending. With 3 items returned and 5 rows cached, the
                    // 5 are removed and the 3 saved, giving 3 posted.
                    int errorCount = localDb.countExamErrors(id);
                    if (errorCount > 0) {
                        localDb.removeExamErrorListById(id);
                    }
                    localDb.saveExamErrorLists(response);
                }
                List<ExamErrorListEntity> cached = localDb.getExamErrorLists(id);
                liveData.pending(cached);
            }

            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                List<ExamErrorListEntity> cached = localDb.getExamErrorLists(id);
                liveData.pending(cached);
            }
        });
    }

    /**
     * Mirrors fetchErrorContents but calls the practice exercise endpoint. It writes and reads the
     * same fId-keyed error content cache, so both kinds of content share storage per fId.
     */
    private void fetchExamErrorContents(OneShotLiveData liveData, String fId, String gradeId, String textbookId) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            List<ErrorContentDto> cached = localDb.getErrorContents(fId);
            liveData.pending(cached);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.getPracticeExercises(gradeId, textbookId, fId), new EduObserver<List<RespErrContent>>() {
            @Override
            public void onSuccess(List<RespErrContent> response, long serverTimeMillis) {
                localDb.saveErrorContents(fId, response);
                List<ErrorContentDto> cached = localDb.getErrorContents(fId);
                liveData.pending(cached);
            }

            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                List<ErrorContentDto> cached = localDb.getErrorContents(fId);
                liveData.pending(cached);
            }
        });
    }

    /**
     * Practice error lists. Success stores the response through saveFlaggedErrorLists, and every
     * path posts the textbook-filtered local list; the unitId only shapes the server request.
     */
    private void fetchErrorListByUnit(OneShotLiveData liveData, String textbookId, String unitId) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            List<ErrorListEntity> cached = localDb.getErrorListsByTextbookId(textbookId);
            liveData.pending(cached);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.getPracticeNotes(textbookId, unitId), new EduObserver<List<RespErrCount>>() {
            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                List<ErrorListEntity> errorList = localDb.getErrorListsByTextbookId(textbookId);
                liveData.pending(errorList);
            }

            @Override
            public void onSuccess(List<RespErrCount> response, long serverTimeMillis) {
                localDb.saveFlaggedErrorLists(response);
                List<ErrorListEntity> errorList = localDb.getErrorListsByTextbookId(textbookId);
                liveData.pending(errorList);
            }
        });
    }

    /**
     * Favourite materials for an object and type. When offline or on failure it posts the cached
     * favourites for that pair. On success it saves under that pair and posts the re-read, so
     * cached and posted data share the same key.
     */
    private void fetchFavMaterials(OneShotLiveData liveData, String objectId, int materialType) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            List<FavoriteMaterialDto> cached = localDb.getFavorites(objectId, materialType);
            liveData.pending(cached);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.getFavoriteMaterials(objectId, materialType), new EduObserver<List<RespFavMaterial>>() {
            @Override
            public void onSuccess(List<RespFavMaterial> response, long serverTimeMillis) {
                localDb.saveFavoriteMaterials(objectId, materialType, response);
                List<FavoriteMaterialDto> cached = localDb.getFavorites(objectId, materialType);
                liveData.pending(cached);
            }

            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                List<FavoriteMaterialDto> cached = localDb.getFavorites(objectId, materialType);
                liveData.pending(cached);
            }
        });
    }

    /**
     * Favourite subjects. The endpoint receives only objectId, while materialType is still used to
     * key the local save and read. Results therefore land in the same favourites table that
     * fetchFavMaterials uses for other types.
     */
    private void fetchFavSubjects(OneShotLiveData liveData, String objectId, int materialType) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            List<FavoriteMaterialDto> cached = localDb.getFavorites(objectId, materialType);
            liveData.pending(cached);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.getFavoriteSubjects(objectId), new EduObserver<List<RespFavSubject>>() {
            @Override
            public void onSuccess(List<RespFavSubject> response, long serverTimeMillis) {
                localDb.saveFavoriteSubjects(objectId, materialType, response);
                List<FavoriteMaterialDto> cached = localDb.getFavorites(objectId, materialType);
                liveData.pending(cached);
            }

            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                List<FavoriteMaterialDto> cached = localDb.getFavorites(objectId, materialType);
                liveData.pending(cached);
            }
        });
    }

    /**
     * Paged order list, network only. It posts null after a toast when offline or on failure, and
     * otherwise posts the RespPageInfo page unchanged. pageNo and pageSize are passed straight to
     * the server.
     */
    private void fetchPayList(OneShotLiveData liveData, Integer pageNo, Integer pageSize) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "请先连接有效网络，再进行页面访问");
            liveData.pending(null);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.getOrders(pageNo, pageSize), new EduObserver<RespPageInfo<PayListInfoDto>>() {
            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                liveData.pending(null);
            }

            @Override
            public void onSuccess(RespPageInfo<PayListInfoDto> payListInfo, long serverTimeMillis) {
                liveData.pending(payListInfo);
            }
        });
    }

    /**
     * The only fetch that posts nothing when offline or on failure (the failure shows a toast).
     * The returned LiveData receives a value only when the request succeeds.
     */
    private void fetchStudentOrders(String relationId, int paymentStatus, OneShotLiveData liveData) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.getStudentOrders(relationId, paymentStatus), new EduObserver<List<RespStudentOrders>>() {
            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
            }

            @Override
            public void onSuccess(List<RespStudentOrders> orders, long serverTimeMillis) {
                liveData.pending(orders);
            }
        });
    }

    /**
     * Outcomes are strings rather than booleans. When offline it posts a prompt message, on
     * success it posts the text "true", and on failure it shows a toast without posting. Observers
     * comparing against "true" must not treat other strings as success.
     */
    private void uploadUserPhoto(OneShotLiveData liveData, String photoData) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            liveData.pending("请连接网络");
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.uploadPhoto(photoData), new EduObserver<RespHeader>() {
            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
            }

            @Override
            public void onSuccess(RespHeader response, long serverTimeMillis) {
                // The user cache gets the new photo before "true" is posted, so observers reacting
                // to success can read the updated header from UserCache.
                UserCache.getInstance().setUserHeader(response.getPhoto());
                liveData.pending("true");
            }
        });
    }

    /**
     * Local-only update of an error list's status with count. It posts true unconditionally once
     * the repository call returns.
     */
    private void updateLocalErrorListStatus(String taskId, int count, OneShotLiveData liveData) {
        localDb.updateErrorListStatus(taskId, count);
        liveData.pending(true);
    }

    /**
     * Exam counterpart of updateLocalErrorListStatus, also posting true unconditionally after the
     * database write.
     */
    private void updateLocalExamErrorListStatus(String examId, int count, OneShotLiveData liveData) {
        localDb.updateExamErrorListStatus(examId, count);
        liveData.pending(true);
    }

    /**
     * Lazy double-checked singleton. The unsynchronized first check keeps later calls lock-free,
     * and the second check inside the lock stops two racing threads from each building an
     * instance.
     */
    public static MineViewModel getInstance() {
        if (instance == null) {
            synchronized (MineViewModel.class) {
                if (instance == null) {
                    instance = new MineViewModel(UserRepository.getInstance(), MineRepository.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Boolean outcome: false after the connect-first toast when offline, false after a toast on
     * failure, and true on success. The server's string response is not inspected.
     */
    private void updateRemoteName(OneShotLiveData liveData, String name) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "请先连接有效网络，再进行页面访问");
            liveData.pending(false);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.updateName(name), new EduObserver<String>() {
            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                liveData.pending(false);
            }

            @Override
            public void onSuccess(String response, long serverTimeMillis) {
                liveData.pending(true);
            }
        });
    }

    /**
     * Same outcome rules as updateRemoteName: false after a toast offline or on failure, true on
     * success.
     */
    private void updateRemoteSex(OneShotLiveData liveData, int sex) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "请先连接有效网络，再进行页面访问");
            liveData.pending(false);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.updateSex(sex), new EduObserver<String>() {
            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                liveData.pending(false);
            }

            @Override
            public void onSuccess(String response, long serverTimeMillis) {
                liveData.pending(true);
            }
        });
    }

    /**
     * Same outcome rules as updateRemoteName: false after a toast offline or on failure, true on
     * success.
     */
    private void joinRemoteClass(OneShotLiveData liveData, String classNo) {
        boolean hasNetwork = NetworkUtil.isNetworkConnected(AppContext.getContext());
        if (!hasNetwork) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "请先连接有效网络，再进行页面访问");
            liveData.pending(false);
            return;
        }
        new ObservableHelper().subscribeOnIoObserveMain(remoteApi.joinClass(classNo), new EduObserver<String>() {
            @Override
            public void onFailure(EduHttpException e) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                liveData.pending(false);
            }

            @Override
            public void onSuccess(String response, long serverTimeMillis) {
                liveData.pending(true);
            }
        });
    }

    /**
     * The result comes from localDb.countErrorContents over the given list, and only a positive
     * count counts as success. For example, type 1 with a count of 3 turns on the error-book
     * upload switch, schedules an upload and posts true, while a count of 0 posts false with no
     * upload.
     */
    private void saveErrorItems(int type, List favoriteJoinList, OneShotLiveData liveData) {
        // type 2 skips the local save and always reports failure
        int saveCount = 0;
        if (type != 2) {
            saveCount = localDb.countErrorContents(favoriteJoinList);
        }
        if (saveCount > 0) {
            if (type != 2) {
                // The switch is set before scheduling, so the upload manager sees error-book
                // uploading enabled when the scheduled job runs.
                UploadSwitchCache.getInstance().setUploadErrorbook(true);
                UploadManager.getInstance().scheduleErrorContentUpload();
            }
            liveData.pending(true);
        } else {
            liveData.pending(false);
        }
    }

    /**
     * Local delete by task id, posting true once the repository call returns. There is no server
     * call.
     */
    private void deleteLocalErrorList(String taskId, OneShotLiveData liveData) {
        localDb.deleteErrorList(taskId);
        liveData.pending(true);
    }

    /**
     * Local removal of one exam's error list, posting true after the database call.
     */
    private void removeLocalExamErrorList(String examId, OneShotLiveData liveData) {
        localDb.removeExamErrorList(examId);
        liveData.pending(true);
    }

    /**
     * Posts the cached error contents for fId, the same read the error content fetches fall back
     * to.
     */
    private void postLocalList(OneShotLiveData liveData, String fId) {
        List<ErrorContentDto> list = localDb.getErrorContents(fId);
        liveData.pending(list);
    }

    /**
     * Posts cached favourites for the object and type pair without a network request.
     */
    private void postLocalFavMaterials(OneShotLiveData liveData, String objectId, int materialType) {
        List<FavoriteMaterialDto> list = localDb.getFavorites(objectId, materialType);
        liveData.pending(list);
    }

    /**
     * Each call builds its own single-thread executor. shutdown lets the already submitted task
     * finish and then lets the thread end, so no pool outlives the task.
     */
    private static void runOnNewExecutor(Runnable task) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
        executor.shutdown();
    }

    /**
     * Typical public entry: a new OneShotLiveData per call, so each caller observes only its own
     * request. The worker runs off the caller's thread, and the method returns before any value
     * arrives.
     */
    public LiveData<RespPageInfo<PayListInfoDto>> getPayList(Integer page, Integer limit) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> fetchPayList(liveData, page, limit));
        return liveData;
    }

    /**
     * Offline or on failure this LiveData stays empty, so observers should not wait on it for
     * completion.
     */
    public OneShotLiveData<List<RespStudentOrders>> getStudentOrders(String relationId, int paymentStatus) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> fetchStudentOrders(relationId, paymentStatus, liveData));
        return liveData;
    }

    /**
     * The path argument is forwarded to the server as the photo data. Observers receive the string
     * outcomes described in uploadUserPhoto.
     */
    public LiveData<String> uploadPhoto(String path) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> uploadUserPhoto(liveData, path));
        return liveData;
    }

    /**
     * Runs synchronously on the caller's thread, unlike the other database calls here, which go
     * through runOnNewExecutor.
     */
    public void clearLocalCache() {
        localDb.clearSessionAndDisconnect();
    }

    /**
     * Posts true after the local status update completes on a background thread.
     */
    public LiveData<Boolean> updateErrorListStatus(String taskId, int count) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> updateLocalErrorListStatus(taskId, count, liveData));
        return liveData;
    }

    /**
     * Exam status counterpart of updateErrorListStatus.
     */
    public LiveData<Boolean> updateExamErrorListStatus(String examId, int count) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> updateLocalExamErrorListStatus(examId, count, liveData));
        return liveData;
    }

    /**
     * Returns a Boolean LiveData that carries false for offline and failed attempts, so a single
     * observer covers every outcome.
     */
    public LiveData<Boolean> updateName(String name) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> updateRemoteName(liveData, name));
        return liveData;
    }

    /**
     * Same false or true outcome shape as updateName, applied to sex.
     */
    public LiveData<Boolean> updateSex(int sex) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> updateRemoteSex(liveData, sex));
        return liveData;
    }

    @Override
    public void noop() {
        super.noop();
    }

    /**
     * Observers get false for offline or failed joins and true on success.
     */
    public LiveData<Boolean> joinClass(String classNo) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> joinRemoteClass(liveData, classNo));
        return liveData;
    }

    /**
     * The parameters are reordered for the worker, which takes the flag type first and the list
     * second.
     */
    public LiveData<Boolean> saveErrorItemsList(List<String> items, int flagType) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> saveErrorItems(flagType, items, liveData));
        return liveData;
    }

    public LiveData<Boolean> deleteErrorList(String taskId) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> deleteLocalErrorList(taskId, liveData));
        return liveData;
    }

    public LiveData<Boolean> removeExamErrorList(String examId) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> removeLocalExamErrorList(examId, liveData));
        return liveData;
    }

    public OneShotLiveData<List<ErrorContentDto>> getLocalList(String fId) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> postLocalList(liveData, fId));
        return liveData;
    }

    /**
     * Ignores fId and posts null on a background thread, giving callers an empty result in the
     * same LiveData shape as the list queries.
     */
    public OneShotLiveData<List<ErrorContentDto>> getEmptyMineList(String fId) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> liveData.pending(null));
        return liveData;
    }

    public OneShotLiveData<List<FavoriteMaterialDto>> getLocalFavMaterials(String objectId, int materialType) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> postLocalFavMaterials(liveData, objectId, materialType));
        return liveData;
    }

    public OneShotLiveData<List<ErrorListEntity>> getLocalErrorList(String textbookId) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> postLocalErrorList(liveData, textbookId));
        return liveData;
    }

    public OneShotLiveData<List<ExamErrorListEntity>> getLocalExamErrorList(String id) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> postLocalExamErrorList(liveData, id));
        return liveData;
    }

    public OneShotLiveData<List<ErrorListEntity>> getLocalErrorListByType(String fId) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> postLocalErrorListByType(liveData, fId));
        return liveData;
    }

    /**
     * Returns the repository's LiveData directly, with no executor and no connectivity check in
     * this class.
     */
    public LiveData<KukeResponseModel<Object>> logout() {
        return remoteApi.logout();
    }

    /**
     * Observers get false when offline or on server failure, and true after the server cancels and
     * the local favourites are deleted.
     */
    public LiveData<Boolean> cancelCollection(List<String> idList) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> cancelRemoteCollection(liveData, idList));
        return liveData;
    }

    /**
     * Posts the RespLogin on success and null otherwise.
     */
    public LiveData<RespLogin> login(String username, String password, String remember) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> loginRemote(liveData, username, password, remember));
        return liveData;
    }

    /**
     * Posts null when offline or on failure, so observers must handle null.
     */
    public LiveData<RespClassInfo> getClassInfo() {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> fetchClassInfo(liveData));
        return liveData;
    }

    /**
     * Public order is gradeId, textbookId, fId, and the worker receives fId first.
     */
    public OneShotLiveData<List<ErrorContentDto>> getErrorContents(String gradeId, String textbookId, String fId) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> fetchErrorContents(liveData, fId, gradeId, textbookId));
        return liveData;
    }

    /**
     * The first argument is used as the textbook id and the second as the unit id for the server
     * request.
     */
    public OneShotLiveData<List<ErrorListEntity>> getErrorCounts(String adoptType, String noteType) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> fetchErrorCounts(liveData, adoptType, noteType));
        return liveData;
    }

    /**
     * The first argument is used as the exam id that keys the local cache.
     */
    public OneShotLiveData<List<ExamErrorListEntity>> getExamErrorCounts(String noteType, String subjectId) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> fetchExamErrorCounts(liveData, noteType, subjectId));
        return liveData;
    }

    /**
     * Practice counterpart of getErrorContents, sharing the same fId-keyed cache.
     */
    public OneShotLiveData<List<ErrorContentDto>> getExamErrorContents(String gradeId, String textbookId, String fId) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> fetchExamErrorContents(liveData, fId, gradeId, textbookId));
        return liveData;
    }

    /**
     * The second argument is sent to the server as the unit id.
     */
    public OneShotLiveData<List<ErrorListEntity>> getErrorListByUnit(String textbookId, String subjectId) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> fetchErrorListByUnit(liveData, textbookId, subjectId));
        return liveData;
    }

    public LiveData<List<FavoriteMaterialDto>> getFavorites(String objectId, int materialType) {
        // type 7 is served by the favourite subjects endpoint, all others by favourite materials
        if (materialType == 7) {
            return getFavSubjects(objectId, materialType);
        } else {
            return getFavMaterials(objectId, materialType);
        }
    }

    /**
     * Called by getFavorites for every type except 7, and it may also be called directly.
     */
    public LiveData<List<FavoriteMaterialDto>> getFavMaterials(String objectId, int materialType) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> fetchFavMaterials(liveData, objectId, materialType));
        return liveData;
    }

    /**
     * Called by getFavorites for type 7. The type still keys the local cache even though the
     * endpoint receives only the object id.
     */
    public LiveData<List<FavoriteMaterialDto>> getFavSubjects(String objectId, int materialType) {
        OneShotLiveData liveData = new OneShotLiveData();
        runOnNewExecutor(() -> fetchFavSubjects(liveData, objectId, materialType));
        return liveData;
    }
}
