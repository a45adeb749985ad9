/*
 * Coordinates group data between GroupRemoteSource and GroupLocalStore. requestServerPath fetches
 * the server addresses, saves them through the local store, and reports success or failure once on
 * a returned OneShotLiveData. syncStudents fetches a class's students and replaces the locally
 * stored list, but reports no result to the caller. Both requests go through
 * ObservableHelper.subscribeOnIoObserveMain with an EduObserver, whose onSuccess and onFailure
 * callbacks do the work. The repository is a lazily created singleton wired to the singleton
 * remote source and local store.
 */
package com.edu.jijiankuke.group.repo;

import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.db.entity.group.GroupMemberEntity;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.jijiankuke.group.local.GroupLocalStore;
import com.edu.jijiankuke.group.remote.GroupRemoteSource;
import com.edu.jijiankuke.main.model.bean.RespServerPath;

import java.util.List;

public class GroupRepository extends MvvmNoOpHelper {
    private static volatile GroupRepository instance;

    private final GroupLocalStore localStore;
    private final GroupRemoteSource api;

    private GroupRepository(GroupRemoteSource api, GroupLocalStore localStore) {
        this.api = api;
        this.localStore = localStore;
    }

    public static GroupRepository getInstance() {
        if (instance == null) {
            synchronized (GroupRepository.class) {
                if (instance == null) {
                    instance = new GroupRepository(GroupRemoteSource.getInstance(), GroupLocalStore.getInstance());
                }
            }
        }
        return instance;
    }

    @Override
    public void noop() {
        super.noop();
    }

    public OneShotLiveData<Boolean> requestServerPath() {
        // Returned straight away, empty; its value is posted later from one of the observer
        // callbacks.
        OneShotLiveData<Boolean> result = new OneShotLiveData<>();

        new ObservableHelper().subscribeOnIoObserveMain(api.fetchServerPath()
                , new EduObserver<RespServerPath>() {
                    @Override
                    public void onFailure(EduHttpException he) {
                        // The base failure handling runs first, then false is posted.
                        super.onFailure(he);
                        result.pending(false);
                    }

                    @Override
                    public void onSuccess(RespServerPath body, long disposeTime) {
                        // The addresses are saved before true is posted, so an observer that
                        // receives true can read the new values from BaseCache.
                        saveServerPath(body);
                        result.pending(true);
                    }
                });
        return result;
    }

    public void syncStudents(String classOrgId) {
        new ObservableHelper().subscribeOnIoObserveMain(api.fetchClassStudents(classOrgId)
                , new EduObserver<List<GroupMemberEntity>>() {

                    @Override
                    public void onSuccess(List<GroupMemberEntity> body, long disposeTime) {
                        // Only success is handled. On failure saveStudents is not called, so the
                        // previously stored students stay in place.
                        localStore.saveStudents(body);
                    }
                });
    }

    public void saveServerPath(RespServerPath body) {
        // Writes the four address values into BaseCache through the local store.
        localStore.saveServerPath(body);
    }
}
