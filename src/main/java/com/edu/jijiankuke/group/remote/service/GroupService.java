package com.edu.jijiankuke.group.remote.service;

import com.edu.framework.db.entity.group.GroupMemberEntity;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.jijiankuke.main.model.bean.RespServerPath;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface for two GET requests, one for all server paths and one for a class's
 * students. Each response is wrapped in KukeResponseModel.
 */
public interface GroupService {
    @GET("/v3xbox/app/get/all/server/path")
    Observable<KukeResponseModel<RespServerPath>> getServerPath();

    @GET("/v3xbox/app/class/students")
    Observable<KukeResponseModel<List<GroupMemberEntity>>> getClassStudents(@Query("classId") String classOrgId);
}
