/*
 * Static helpers that create a GroupService from the RetrofitClient singleton on every call and
 * return that service's request Observable, with no caching or error handling here.
 */
package com.edu.jijiankuke.group.remote.service;

import com.edu.framework.db.entity.group.GroupMemberEntity;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.jijiankuke.main.model.bean.RespServerPath;

import io.reactivex.Observable;

import java.util.List;

public class GroupRemoteCalls {
    public static Observable<KukeResponseModel<RespServerPath>> fetchServerPath() {
        return RetrofitClient.getInstance().createService(GroupService.class).getServerPath();
    }

    public static Observable<KukeResponseModel<List<GroupMemberEntity>>> fetchClassStudents(String classOrgId) {
        return RetrofitClient.getInstance().createService(GroupService.class).getClassStudents(classOrgId);
    }
}
