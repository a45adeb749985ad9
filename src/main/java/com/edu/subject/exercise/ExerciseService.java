/*
 * Retrofit interface declaring the HTTP endpoints that ExerciseApi wraps. Retrofit builds the
 * implementation at runtime from these annotations, so each method's verb, path and parameter
 * annotations are the whole request contract. The Observable return type relies on an RxJava call
 * adapter being registered on the client. Bodies are lists or request beans serialized by the
 * client's converter, and scalar arguments go into the query string. Every path begins with a
 * slash, so Retrofit resolves it against the host root and drops any path segment in the base URL.
 */
package com.edu.subject.exercise;

import com.edu.framework.db.data.servlet.RespExercises;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.servlet.UploadTemplateDto;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.subject.model.http.bean.ReqAnswerSheet;
import com.edu.subject.model.http.bean.ReqExerciseAnswer;
import com.edu.subject.model.http.bean.ReqFavExercise;
import com.edu.subject.model.http.bean.ReqFreeExerciseAnswer;
import com.edu.subject.model.http.bean.RespUAnswer;
import com.edu.subject.model.http.bean.RespUScoreResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExerciseService {
    /**
     * 拍照上传 习题集详情
     */
    @POST("/v3xbox/app/v322/exercise/listExerciseInfoTable")
    Observable<KukeResponseModel<List<UploadTemplateDto>>> listExerciseInfoTable(@Body List<String> exerciseFsIdList);
    /**
     * 习题集详情
     */
    @POST("/v3xbox/app/v400/exercise/listExercise")
    Observable<KukeResponseModel<List<RespExercises>>> listExercises(@Body List<String> exerciseFsIdList);


    /**
     * 单个提交学生习题答案
     */
    @POST("/v3xbox/app/v400/exercise/answer")
    Observable<KukeResponseModel<List<RespUAnswer>>> submitExerciseAnswer(@Body ReqExerciseAnswer answers);

    /**
     * Uses the same request and response types as submitExerciseAnswer but the v430 path.
     * ExerciseApi.submitAnswer calls this one, so changing either path changes which server
     * version that call reaches.
     */
    @POST("/v3xbox/app/v430/exercise/answer")
    Observable<KukeResponseModel<List<RespUAnswer>>> submitAnswer(@Body  ReqExerciseAnswer answers);

    /**
     * 获取批阅结果
     */
    @GET("/v3xbox/app/v430/jcourse/exams/getStudentAnswer")
    Observable<KukeResponseModel<List<RespUAnswer>>> getStudentAnswer(@Query("userExamId") String userExamId);


    /**
     * 收藏习题
     */
    @POST("/v3xbox/app/favor/exercise")
    Observable<KukeResponseModel<String>> favoriteExercise(@Body ReqFavExercise favFavExercise);


    /**
     * 提交答题卡
     */
    @POST("/v3xbox/app/v330/student/submit/answerSheet")
    Observable<KukeResponseModel<RespUScoreResult>> submitAnswerSheet(@Body ReqAnswerSheet studentAnswerSheet);

    /**
     * 获取服务器时间
     */
    @GET("/v3xbox/app/v330/data/systemTime")
    Observable<KukeResponseModel<Long>> getSystemTime();


    /**
     * 学校提交习题集结果
     */
    @POST("/v3xbox/app/v400/student/submit/exercises")
    Observable<KukeResponseModel<String>> submitExercises(@Body List<SubjectAnswerResult> answers, @Query("khzyFsId") String khzyFsId, @Query("studentId") String studentId);




    /**
     * 学生答案保存
     */
    @POST("/v3xbox/app/studies/saveReviewStudyExer")
    Observable<KukeResponseModel<String>> saveReviewStudyExercises(@Body List<ReqFreeExerciseAnswer> exercises);


    /**
     * 用户答题时间记录接口
     */
    @GET("/v3xbox/app/v430/paper/recordUserAnswerTime")
    Observable<KukeResponseModel<Long>> recordUserAnswerTime(@Query("userId") String userId, @Query("paperFsId") String paperFsId, @Query("span") long span);

    /**
     * 获取考试时长限制
     *
     * @param paperFsId 试卷id
     * @param type      试卷类型
     */
    @GET("/v3xbox/app/v430/paper/checkUserAnswerTime")
    Observable<KukeResponseModel<Long>> checkUserAnswerTime(@Query("userId") String userId, @Query("paperFsId") String paperFsId, @Query("type") int type);
    /**
     * 提交习题集
     */
    @POST("/v3xbox/app/v430/student/submit/exercises")
    Observable<KukeResponseModel<String>> submitReviewExercises(@Body List<SubjectAnswerResult> result,
                                            @Query("reviewPaperFsId") String reviewPaperFsId,
                                            @Query("studentId") String studentId,
                                            @Query("exerSource") int exerSource,
                                            @Query("paperId") String paperId);

    /**
     * 提交学生答案
     */
    @POST("/v3xbox/app/v430/jcourse/exams/studentAnswer")
    Observable<KukeResponseModel<String>> submitExamAnswers(@Body List<SubjectAnswerResult> answers, @Query("examId") String examId, @Query("semesterId") String semesterId);

}
