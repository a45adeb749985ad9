/*
 * Provides static entry points that each get the StudyService proxy from the RetrofitClient
 * singleton on every call, invoke one endpoint method and return its Observable. Callers such as
 * StudyRecordApi build the request bodies. submitH5Game is the only method that assembles its own
 * request, taking the student id from UserCache. No method subscribes, retries or maps errors;
 * each result is handed back exactly as the service returned it.
 */
package com.edu.framework.study.api.service;

import com.edu.framework.db.entity.mine.ErrorLogEntity;
import com.edu.framework.model.http.bean.CoursewareBehaviorDto;
import com.edu.framework.model.http.bean.ReqBehavior;
import com.edu.framework.model.http.bean.ReqErrorList;
import com.edu.framework.model.http.bean.ReqH5Game;
import com.edu.framework.model.http.bean.ReqLearningSituationDto;
import com.edu.framework.model.http.bean.ReqLevelErrorSubject;
import com.edu.framework.model.http.bean.ReqSubjectLevel;
import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.user2.UserCache;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StudyApiCalls {
    /**
     * The three values pass straight through; the service sends them as query parameters on a POST
     * with no body.
     */
    public static Observable<KukeResponseModel<Boolean>> deleteQuestionImage(String questionId, String studentId, String path) {
        return RetrofitClient.getInstance().createService(StudyService.class).deleteQuestionImage(questionId, studentId, path);
    }

    /**
     * 上传学习行为
     */
    public static Observable<KukeResponseModel<String>> postBehavior(ReqBehavior reqBehavior) {
        return RetrofitClient.getInstance().createService(StudyService.class).postBehavior(reqBehavior);
    }

    /**
     * 上传课件学习进度
     */
    public static Observable<KukeResponseModel<String>> saveStudyProgress(List<CoursewareBehaviorDto> dtos) {
        return RetrofitClient.getInstance().createService(StudyService.class).saveStudyProgress(dtos);
    }

    /**
     * 删除笔记
     */
    public static Observable<KukeResponseModel<String>> postErrorNotes(ReqErrorList reqErrorList) {
        return RetrofitClient.getInstance().createService(StudyService.class).postNotes(reqErrorList);
    }

    /**
     * 上传日志
     */
    public static Observable<KukeResponseModel<String>> postErrorLogs(List<ErrorLogEntity> logs) {
        // The database entities themselves are sent as the request body.
        return RetrofitClient.getInstance().createService(StudyService.class).createErrorLogs(logs);
    }

    /**
     * 上传游戏
     */
    public static Observable<KukeResponseModel<Boolean>> submitH5Game(final String resId, final String sendId, long sTime) {
        // The request is filled here rather than by the caller: resource id, send id and sTime
        // come from the arguments, and the student id comes from UserCache at call time.
        final ReqH5Game reqH5Game = new ReqH5Game();
        reqH5Game.setResourceId(resId);
        reqH5Game.setSendId(sendId);
        reqH5Game.setStudentId(UserCache.getInstance().getUserId());
        reqH5Game.setSendTime(sTime);
        // The request is posted through the service's checkH5Submit method, whose response wraps a
        // Boolean.
        return RetrofitClient.getInstance().createService(StudyService.class).checkH5Submit(reqH5Game);
    }

    /**
     * 检查游戏是否提交
     */
    public static Observable<KukeResponseModel<String>> checkGameSubmit(String taskId, String resId) {
        // The service sends taskId under the query name kpId.
        return RetrofitClient.getInstance().createService(StudyService.class).checkGameSubmit(taskId, resId);
    }

    /**
     * 上传学习情况
     */
    public static Observable<KukeResponseModel<String>> saveLearningSituation(List<ReqLearningSituationDto> dtos) {
        return RetrofitClient.getInstance().createService(StudyService.class).saveLearningSituation(dtos);
    }

    /**
     * 上传关卡错题
     */
    public static Observable<KukeResponseModel<String>> postLevelErrorSubject(ReqLevelErrorSubject logs) {
        return RetrofitClient.getInstance().createService(StudyService.class).postExerciseError(logs);
    }

    /**
     * 提交关卡信息
     */
    public static Observable<KukeResponseModel<String>> submitRushLevels(List<ReqSubjectLevel> requests) {
        return RetrofitClient.getInstance().createService(StudyService.class).submitRush(requests);
    }

    /**
     * 上传答题照片
     */
    public static Observable<KukeResponseModel<List<String>>> saveQuestionImages(List<MultipartBody.Part> imglist, RequestBody taskSendId, RequestBody questionId, RequestBody studentId) {
        // All four arguments are forwarded unchanged; the image parts already carry their field
        // name, file name and content type.
        return RetrofitClient.getInstance().createService(StudyService.class).saveQuestionImage(imglist, taskSendId, questionId, studentId);
    }
}
