/*
 * Lazily created singleton that GroupRepository uses for network access. Each fetch method hands
 * back the Observable from GroupRemoteCalls unchanged and leaves subscribing and threading to the
 * caller.
 */
package com.edu.jijiankuke.group.remote;

import com.edu.framework.db.entity.group.GroupMemberEntity;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.subscriber.HttpRequest;
import com.edu.jijiankuke.group.remote.service.GroupRemoteCalls;
import com.edu.jijiankuke.main.model.bean.RespServerPath;

import io.reactivex.Observable;

import java.util.List;

public class GroupRemoteSource {
    private static volatile GroupRemoteSource instance;
    private GroupRemoteSource() {
        new HttpRequest<>();
    }

    public static GroupRemoteSource getInstance() {
        if (instance == null) {
            synchronized (GroupRemoteSource.class) {
                if (instance == null) {
                    instance = new GroupRemoteSource();
                }
            }
        }
        return instance;
    }

    public Observable<KukeResponseModel<RespServerPath>> fetchServerPath() {
        // Returns the Observable without subscribing; the request runs only once the caller
        // subscribes.
        return GroupRemoteCalls.fetchServerPath();
    }

    public Observable<KukeResponseModel<List<GroupMemberEntity>>> fetchClassStudents(String classOrgId) {
        // The class org id is sent as the classId query parameter.
        return GroupRemoteCalls.fetchClassStudents(classOrgId);
    }
}
