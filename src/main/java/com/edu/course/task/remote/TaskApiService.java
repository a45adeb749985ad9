/*
 * Declares the Retrofit endpoints for course tasks: favourite checks and saves, task and practice
 * content, student case and exercise-group listings. Paths start with "/", so Retrofit resolves
 * them from the host root of the client's base URL. TaskApi is the only caller shown, and it
 * forwards its arguments here unchanged.
 */
package com.edu.course.task.remote;

import com.edu.course.model.http.bean.ReqCollect;
import com.edu.course.model.http.bean.ReqTaskContent;
import com.edu.course.model.http.bean.RespSubjectGroup;
import com.edu.course.model.http.bean.RespTaskContent;
import com.edu.framework.model.http.bean.RespFavSubjectGroup;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.netty.pub.event.NettyEventDto;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method returns an RxJava Observable wrapping a KukeResponseModel whose data type varies by
 * endpoint.
 */
public interface TaskApiService {
    /**检测收藏情况
     */
    @GET("/v3xbox/app/favor/checkExerciseStatus")
    Observable<KukeResponseModel<List<RespFavSubjectGroup>>> checkExerciseStatus(@Query("sendId") String sendId,
                                                                                 @Query("studentId") String studentId,
                                                                                 @Query("sendType") int favType,
                                                                                 @Query("courseId") String courseId);

    /**检测资源文件收藏状态
     */
    @GET("/v3xbox/app/favor/checkResourceStatus")
    Observable<KukeResponseModel<String>>checkResourceStatus(@Query("courseId")String courseId,
                                                             @Query("objectId")String sendId,
                                                             @Query("studentId")String studentId);

    /**请求作业内容
     */
    @POST("/v3xbox/app/v330/task/getTaskContent")
    Observable<KukeResponseModel<List<RespTaskContent>>> getTaskContent(@Body ReqTaskContent taskContent);

    /**获取练习内容
     */
    @POST("/v3xbox/app/practice/getPracticeContent")
    Observable<KukeResponseModel<List<RespTaskContent>>> getPracticeContent(@Body ReqTaskContent taskContent);

    /**
     * A POST that sends its only argument as a query parameter and has no request body.
     */
    @POST("/v3xbox/app/attend/studentCase")
    Observable<KukeResponseModel<NettyEventDto>> getStudentCase(@Query("glId") String glId);

    /**
     * taskType is sent as a string here, unlike the int sendType on checkExerciseStatus.
     */
    @GET("/v3xbox/app/v400/disOrder/listExerciseGroupInfo")
    Observable<KukeResponseModel<List<RespSubjectGroup>>> listExerciseGroupInfo(
                                                                                       @Query("sendId") String sendId,
                                                                                       @Query("studentId") String studentId,
                                                                                       @Query("taskType") String taskType,
                                                                                       @Query("courseId") String courseId);


    /**收藏资源
     */
    @POST("/v3xbox/app/favor/resource")
    Observable<KukeResponseModel<String>>saveResourceFavorite(@Body ReqCollect collect);


    /**收藏组题
     */
    @POST("/v3xbox/app/favor/exerciseGroup")
    Observable<KukeResponseModel<List<RespFavSubjectGroup>>>saveExerciseGroupFavorite(@Body ReqCollect collect);

}
