/*
 * Static entry points through which exercise, exam and answer-time code reaches the server. Each
 * method asks the shared RetrofitClient instance for a service proxy and returns that proxy's
 * Observable unchanged. Threading, error handling and unwrapping of KukeResponseModel are left to
 * the subscriber. Almost every call goes through ExerciseService, but removing a favourite goes
 * through StudyService. The only state read here is the current user ID, taken from BaseCache when
 * a reviewed exercise set is submitted.
 */
package com.edu.subject.exercise;

import com.edu.framework.db.data.servlet.RespExercises;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.servlet.UploadTemplateDto;
import com.edu.framework.model.http.bean.ReqCancelCollection;
import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.study.api.service.StudyService;
import com.edu.framework.user2.BaseCache;
import com.edu.subject.model.http.bean.ReqAnswerSheet;
import com.edu.subject.model.http.bean.ReqExerciseAnswer;
import com.edu.subject.model.http.bean.ReqFavExercise;
import com.edu.subject.model.http.bean.ReqFreeExerciseAnswer;
import com.edu.subject.model.http.bean.RespUAnswer;
import com.edu.subject.model.http.bean.RespUScoreResult;

import io.reactivex.Observable;

import java.util.List;

public class ExerciseApi {
    /**
     * 取消收藏
     */
    public static Observable<KukeResponseModel<String>> cancelCollection(ReqCancelCollection reqCancelCollect){

        // Routes to StudyService's deleteFavor rather than ExerciseService, so this request's
        // endpoint and body shape are defined in that interface and not in this package.
        return RetrofitClient.getInstance().createService(StudyService.class).deleteFavor(reqCancelCollect);
    }
    /**
     * 习题集详情
     */
    public static Observable<KukeResponseModel<List<RespExercises>>> listExercises(List<String> exerIds) {
        return RetrofitClient.getInstance().createService(ExerciseService.class).listExercises(exerIds);
    }

    /**
     * 拍照上传 习题集详情
     */
    public static Observable<KukeResponseModel<List<UploadTemplateDto>>> listExerciseInfoTable(List<String> exerIds) {
        // Takes the same list of exercise IDs as listExercises but calls a different endpoint,
        // which returns UploadTemplateDto rows instead of RespExercises.
        return RetrofitClient.getInstance().createService(ExerciseService.class).listExerciseInfoTable(exerIds);
    }

    /**
     * 单个提交学生习题答案
     *
     */
    public static Observable<KukeResponseModel<List<RespUAnswer>>> submitAnswer(ReqExerciseAnswer answers) {
        // Posts to the v430 answer path, while submitExerciseAnswer sends the same request type to
        // the v400 path. Callers choose the server version by choosing which of the two methods to
        // call.
        return RetrofitClient.getInstance().createService(ExerciseService.class).submitAnswer(answers);

    }

    /**
     * 作业 : 提交答案  获取批阅结果
     *
     */

    public static Observable<KukeResponseModel<List<RespUAnswer>>> submitExerciseAnswer(ReqExerciseAnswer answers) {
        return RetrofitClient.getInstance().createService(ExerciseService.class).submitExerciseAnswer(answers);

    }

    /**
     * 获取批阅结果
     *
     */


    public static Observable<KukeResponseModel<List<RespUAnswer>>> getStudentAnswer(String userExamId) {
        // userExamId travels as a query parameter of a GET, so this fetches existing review
        // results and submits nothing.
        return RetrofitClient.getInstance().createService(ExerciseService.class).getStudentAnswer(userExamId);

    }


    /**
     * 收藏习题
     *
     */
    public static Observable<KukeResponseModel<String>> favoriteExercise(ReqFavExercise favFavExercise) {
        return RetrofitClient.getInstance().createService(ExerciseService.class).favoriteExercise(favFavExercise);

    }


    /**
     * 提交答题卡
     *
     */
    public static Observable<KukeResponseModel<RespUScoreResult>> submitAnswerSheet(ReqAnswerSheet answerSheet) {
        return RetrofitClient.getInstance().createService(ExerciseService.class).submitAnswerSheet(answerSheet);

    }

    /**
     * 获取服务器时间
     *
     */
    public static Observable<KukeResponseModel<Long>> getSystemTime() {
        return RetrofitClient.getInstance().createService(ExerciseService.class).getSystemTime();

    }


    /**
     * 学生答案保存
     */
    public static Observable<KukeResponseModel<String>> saveReviewExercises(List<ReqFreeExerciseAnswer> exerciseAnswerList) {
        // The whole list is sent in one request body, so there is one response for the batch and
        // no per-item result.
        return RetrofitClient.getInstance().createService(ExerciseService.class).saveReviewStudyExercises(exerciseAnswerList);
    }


    /**
     * 计算用户答题时间
     * @param span 要同步的时长
     */
    public static Observable<KukeResponseModel<Long>> recordAnswerTime(String userId, String paperFsId, long span){
        // span is forwarded as a query parameter exactly as given; no conversion or accumulation
        // happens on this side.
        return RetrofitClient.getInstance().createService(ExerciseService.class).recordUserAnswerTime(userId, paperFsId,span);
    }


    /**
     * 获取考试时长限制
     * @param paperFsId 试卷id
     * @param type 试卷类型
     */
    public static Observable<KukeResponseModel<Long>> checkAnswerTime(String userId,String paperFsId,int type){
        // userId, paperFsId and type all become query parameters of a GET. The Long inside the
        // response is whatever limit the server reports for that combination.
        return RetrofitClient.getInstance().createService(ExerciseService.class).checkUserAnswerTime(userId, paperFsId,type);
    }

    /**
     * 学校提交习题集结果
     *
     */
    public static Observable<KukeResponseModel<String>> submitExercises(List<SubjectAnswerResult> result, String itemId, String userId){

        // itemId goes out as the khzyFsId query parameter and userId as studentId, on the v400
        // submit path. submitReviewExercises targets the v430 path with different parameter names.
        return RetrofitClient.getInstance().createService(ExerciseService.class).submitExercises(result,itemId, userId);
    }
    /**
     * 学校提交评阅习题集结果，学生id取当前登录用户
     *
     */
    public static Observable<KukeResponseModel<String>> submitReviewExercises(List<SubjectAnswerResult> result, String itemId, int exerSource, String planId){

        // The student ID is read from BaseCache on every call, so the submission is tied to
        // whoever is logged in at that moment. itemId becomes reviewPaperFsId and planId becomes
        // paperId on the wire.
        return RetrofitClient.getInstance().createService(ExerciseService.class).submitReviewExercises(result,itemId, BaseCache.create().getUserId(),exerSource,planId);
    }
    /**
     * 提交试卷答案
     */
    public static Observable<KukeResponseModel<String>> submitExamAnswers(List<SubjectAnswerResult> results, String examId, String semesterId) {
        // The answer list forms the request body, and examId and semesterId are passed straight
        // through as query parameters.
        return RetrofitClient.getInstance().createService(ExerciseService.class).submitExamAnswers(results, examId, semesterId);
    }
}
