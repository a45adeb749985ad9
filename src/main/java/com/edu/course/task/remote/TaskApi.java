/*
 * Static helpers used by the task screens to reach the course-task HTTP endpoints. Each one
 * creates the Retrofit service from the shared RetrofitClient, forwards its arguments unchanged
 * and returns the Observable. With Retrofit's RxJava adapter, a request is sent only when that
 * Observable is subscribed to. Most calls go to TaskApiService; cancelCollection goes to
 * StudyService instead.
 */
package com.edu.course.task.remote;

import com.edu.course.model.http.bean.ReqCollect;
import com.edu.course.model.http.bean.ReqTaskContent;
import com.edu.course.model.http.bean.RespSubjectGroup;
import com.edu.course.model.http.bean.RespTaskContent;
import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.framework.model.http.bean.ReqCancelCollection;
import com.edu.framework.model.http.bean.RespFavSubjectGroup;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.study.api.service.StudyService;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;

public class TaskApi {
    /**取消收藏
     */
    public static Observable<KukeResponseModel<String>> cancelCollection(ReqCancelCollection reqCancel) {
        // Uses StudyService's deleteFavor rather than TaskApiService.
        return RetrofitClient.getInstance().createService(StudyService.class).deleteFavor(reqCancel);
    }

    /**检测习题收藏状态
     */
    public static Observable<KukeResponseModel<List<RespFavSubjectGroup>>>checkExerciseStatus(String sendId,
                                                                                              String studentId,
                                                                                              int favType,
                                                                                              String courseId) {
        TaskApiService taskApiService = RetrofitClient.getInstance().createService(TaskApiService.class);
        // favType is sent as the sendType query parameter of the exercise-status endpoint.
        return taskApiService.checkExerciseStatus(sendId,studentId,favType,courseId);
    }

    /**检测资源收藏状态
     */
    public static Observable<KukeResponseModel<String>>checkResourceStatus(String courseId,String sendId,String studentId){
        TaskApiService taskApiService = RetrofitClient.getInstance().createService(TaskApiService.class);

        // sendId is passed on as the objectId query parameter.
        return taskApiService.checkResourceStatus(courseId,sendId,studentId);
    }

    /**收藏组题
     */
    public static Observable<KukeResponseModel<List<RespFavSubjectGroup>>>saveExerciseGroupFavorite(ReqCollect rep){
        TaskApiService taskApiService = RetrofitClient.getInstance().createService(TaskApiService.class);
        // The response lists subject groups with favourite state, in the same form that
        // CourseLocalSource.updateFavFlags accepts.
        return taskApiService.saveExerciseGroupFavorite(rep);
    }

    /**收藏资源
     */
    public static Observable<KukeResponseModel<String>>saveResourceFavorite(ReqCollect reqCollect){
        TaskApiService taskApiService = RetrofitClient.getInstance().createService(TaskApiService.class);
        return taskApiService.saveResourceFavorite(reqCollect);
    }

    /**获取作业内容
     */
    public static Observable<KukeResponseModel<List<RespTaskContent>>> getTaskContent(@Body ReqTaskContent taskContent) {
        // The resulting list has the same element type that CourseLocalSource.saveTaskContents
        // stores.
        return RetrofitClient.getInstance().createService(TaskApiService.class).getTaskContent(taskContent);
    }

    /**获取练习内容
     */
    public static Observable<KukeResponseModel<List<RespTaskContent>>> getPracticeContent(@Body ReqTaskContent reqTaskContent){
        return RetrofitClient.getInstance().createService(TaskApiService.class).getPracticeContent(reqTaskContent);
    }

    /**
     * glCategoryId is sent as the glId query parameter of a POST request.
     */
    public static Observable<KukeResponseModel<NettyEventDto>>getStudentCase(String glCategoryId){
        return RetrofitClient.getInstance().createService(TaskApiService.class).getStudentCase(glCategoryId);
    }

    /**习题组合信息
     */
    public static Observable<KukeResponseModel<List<RespSubjectGroup>>> listExerciseGroupInfo(String sendId,
                                                                                              String studentId,
                                                                                              String taskType,
                                                                                              String courseId){
        // The resulting list has the same element type that CourseLocalSource.saveSubjectGroups
        // stores.
        return RetrofitClient.getInstance().createService(TaskApiService.class)
                .listExerciseGroupInfo(sendId,studentId,taskType,courseId);
    }

}
