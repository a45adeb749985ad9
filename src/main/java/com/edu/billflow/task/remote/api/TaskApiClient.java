/*
 * Static entry points that ask RetrofitClient for a TaskApiService implementation on each call and
 * forward to the matching endpoint, returning its observable unchanged.
 */
package com.edu.billflow.task.remote.api;

import com.edu.billflow.model.http.bean.ReqGroupTask;
import com.edu.billflow.model.http.bean.RespTeamMembers;
import com.edu.billflow.provider.servlet.task.RespGroupTask;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.client.RetrofitClient;

import io.reactivex.Observable;

public class TaskApiClient {

    public static Observable<KukeResponseModel<RespGroupTask>> listGroupTask(ReqGroupTask reqGroupTask) {
        return RetrofitClient.getInstance().createService(TaskApiService.class).listGroupTask(reqGroupTask);
    }

    public static Observable<KukeResponseModel<RespTeamMembers>> getTeamMembers(String studentId) {
        return RetrofitClient.getInstance().createService(TaskApiService.class).getTeamMembers(studentId);
    }
}
