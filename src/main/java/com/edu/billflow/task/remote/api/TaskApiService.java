/*
 * Retrofit interface for the team task endpoints; the leading slash makes each path resolve from
 * the root of the base URL. listGroupTask posts the request object as the body, and getTeamMembers
 * passes the student id as a query parameter.
 */
package com.edu.billflow.task.remote.api;

import com.edu.billflow.model.http.bean.ReqGroupTask;
import com.edu.billflow.model.http.bean.RespTeamMembers;
import com.edu.billflow.provider.servlet.task.RespGroupTask;
import com.edu.framework.net.http.response.KukeResponseModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TaskApiService {
    @POST("/v3xbox/app/team/listGroupTask")
    Observable<KukeResponseModel<RespGroupTask>> listGroupTask(@Body ReqGroupTask reqGroupTask);

    @GET("/v3xbox/app/team/getTeamMembers")
    Observable<KukeResponseModel<RespTeamMembers>> getTeamMembers(@Query("studentId") String studentId);
}
