/*
 * Declares the study endpoints for Retrofit: each method's annotations give the HTTP verb and
 * path, and its parameter annotations decide where arguments go. @Body objects and lists are
 * serialized by the client's converter, and @Query values are appended to the URL even on POST.
 * The multipart method sends each argument as its own part. The error-log method also adds a
 * Domain-Name header to its request. Every method returns an RxJava Observable of
 * KukeResponseModel, wrapping a String, a Boolean or a list of strings.
 */
package com.edu.framework.study.api.service;

import com.edu.framework.db.entity.mine.ErrorLogEntity;
import com.edu.framework.model.http.bean.CoursewareBehaviorDto;
import com.edu.framework.model.http.bean.ReqBehavior;
import com.edu.framework.model.http.bean.ReqCancelCollection;
import com.edu.framework.model.http.bean.ReqErrorList;
import com.edu.framework.model.http.bean.ReqH5Game;
import com.edu.framework.model.http.bean.ReqH5GameBehavior;
import com.edu.framework.model.http.bean.ReqLearningSituationDto;
import com.edu.framework.model.http.bean.ReqLevelErrorSubject;
import com.edu.framework.model.http.bean.ReqSubjectLevel;
import com.edu.framework.net.http.response.KukeResponseModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Has no implementation of its own; StudyApiCalls gets an instance through
 * RetrofitClient.createService on each call.
 */
public interface StudyService {
    /** 删除做题图片*/
    @POST("/v3xbox/app/v400/student/deleteQuestionImage")
    Observable<KukeResponseModel<Boolean>> deleteQuestionImage(@Query("questionId") String questionId, @Query("studentId") String studentId, @Query("path") String path);

    /**
     * 学习行为
     */
    @POST("/v3xbox/app/data/resource/list/view")
    Observable<KukeResponseModel<String>> postBehavior(@Body ReqBehavior reqBehavior);

    /**
     * 上传课件学习进度
     */
    @POST("/v3xbox/app/jcourse/saveStudyProgress")
    Observable<KukeResponseModel<String>> saveStudyProgress(@Body List<CoursewareBehaviorDto> dtos);

    /**
     * 笔记
     */
    @POST("/v3xbox/app/notes")
    Observable<KukeResponseModel<String>> postNotes(@Body ReqErrorList reqErrorList);

    /**
     * 错误日志
     */
    @Headers({"Domain-Name: jjErrorLog"})
    @POST("/bcp-base/a/appErrorLogs/createForJijian")
    Observable<KukeResponseModel<String>> createErrorLogs(@Body List<ErrorLogEntity> logs);

    /**
     * 上传游戏
     */
    @POST("/v3xbox/app/v330/data/resource/checkH5Submit")
    Observable<KukeResponseModel<Boolean>> checkH5Submit(@Body ReqH5Game reqH5Game);

    /**
     * 检查游戏是否提交
     */
    @GET("/v3xbox/app/studies/checkGameSubmit")
    Observable<KukeResponseModel<String>> checkGameSubmit(@Query("kpId") String taskId, @Query("resId") String resId);

    /**
     * 提交游戏
     */
    @POST("/v3xbox/app/v330/data/resource/saveH5View")
    Observable<KukeResponseModel<Boolean>> saveH5View(@Body ReqH5GameBehavior resourceId);

    /**
     * 上传学习情况
     */
    @POST("/v3xbox/app/studies/saveLearningSituation")
    Observable<KukeResponseModel<String>> saveLearningSituation(@Body List<ReqLearningSituationDto> dtos);

    /**
     * 上传关卡错题
     */
    @POST("/v3xbox/app/v332/rush/exerciseError")
    Observable<KukeResponseModel<String>> postExerciseError(@Body ReqLevelErrorSubject logs);

    /**
     * 提交关卡
     */
    @POST("/v3xbox/app/v331/rush/submit")
    Observable<KukeResponseModel<String>> submitRush(@Body List<ReqSubjectLevel> requests);

    @Multipart
    @POST("/v3xbox/app/v430/student/saveQuestionImage")
    Observable<KukeResponseModel<List<String>>> saveQuestionImage(@Part List<MultipartBody.Part> imglist, @Part("taskSendId") RequestBody taskSendId, @Part("questionId") RequestBody questionId, @Part("studentId") RequestBody studentId);
    /**
     * Posts a ReqCancelCollection as the request body and returns a String result.
     */
    @POST("/v3xbox/app/v330/favor/delete")
    Observable<KukeResponseModel<String>> deleteFavor(@Body ReqCancelCollection reqCancelCollection);
}
