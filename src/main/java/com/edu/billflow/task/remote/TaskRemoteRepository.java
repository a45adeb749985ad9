/*
 * Builds the network requests for group tasks and team members. It hands back the Retrofit
 * observables from TaskApiClient without subscribing, so no request is sent until a caller
 * subscribes. The student id is read from the user caches at call time.
 */
package com.edu.billflow.task.remote;

import com.edu.billflow.model.http.bean.ReqGroupTask;
import com.edu.billflow.model.http.bean.RespTeamMembers;
import com.edu.billflow.provider.servlet.task.RespGroupTask;
import com.edu.billflow.task.remote.api.TaskApiClient;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UserCache;

import io.reactivex.Observable;

public class TaskRemoteRepository {
    private static volatile TaskRemoteRepository instance;

    private TaskRemoteRepository() {

    }

    /**
     * Created lazily with double-checked locking on the volatile field.
     */
    public static TaskRemoteRepository getInstance() {
        if (instance == null) {
            synchronized (TaskRemoteRepository.class) {
                if (instance == null) {
                    instance = new TaskRemoteRepository();
                }
            }
        }
        return instance;
    }

    /**
     * sendId is sent as given, together with the current user's id from BaseCache as studentId.
     */
    public Observable<KukeResponseModel<RespGroupTask>> getGroupTask(String sendId) {
        ReqGroupTask reqGroupTask = new ReqGroupTask();
        reqGroupTask.setSendId(sendId);
        reqGroupTask.setStudentId(BaseCache.create().getUserId());
        return TaskApiClient.listGroupTask(reqGroupTask);
    }

    public Observable<KukeResponseModel<RespTeamMembers>> getTeamMembers() {
        // This id comes from UserCache.getInstance(), not from BaseCache as in getGroupTask.
        return TaskApiClient.getTeamMembers(UserCache.getInstance().getUserId());
    }

}
