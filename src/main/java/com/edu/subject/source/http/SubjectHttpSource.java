/*
 * Builds request beans for exercise operations and passes them to ExerciseApi. The current user id
 * comes from BaseCache, and for answer queries the exercise ids come from the local subject group
 * table. Each method returns the Observable that ExerciseApi gives back, but the cache and
 * database reads happen while the method runs, before anything is subscribed. A single instance is
 * created lazily with double-checked locking.
 */
package com.edu.subject.source.http;

import com.edu.framework.db.data.servlet.RespExercises;
import com.edu.framework.db.data.servlet.SubjectAnswerResult;
import com.edu.framework.db.data.servlet.UploadTemplateDto;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.model.http.bean.ReqCancelCollection;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.user2.BaseCache;
import com.edu.subject.model.http.bean.ReqAnswerSheet;
import com.edu.subject.model.http.bean.ReqExerciseAnswer;
import com.edu.subject.model.http.bean.ReqFavExercise;
import com.edu.subject.model.http.bean.ReqFreeExerciseAnswer;
import com.edu.subject.model.http.bean.RespUAnswer;
import com.edu.subject.model.http.bean.RespUScoreResult;
import com.edu.subject.exercise.ExerciseApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SubjectHttpSource {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static SubjectHttpSource instance;

    /**
     * The private constructor makes getInstance the only way to get an instance.
     */
    private SubjectHttpSource() {
    }

    public static SubjectHttpSource getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (SubjectHttpSource.class) {
                if (instance == null) {
                    instance = new SubjectHttpSource();
                }
            }
        }
        return instance;
    }

    public Observable<KukeResponseModel<String>> addFavorite(String courseId, String exerciseId) {
        ReqFavExercise exercise = new ReqFavExercise();
        exercise.setObjectId(exerciseId);
        exercise.setCourseId(courseId);
        // The student id is read from BaseCache when this method is called, not when the
        // Observable is subscribed.
        exercise.setStudentId(BaseCache.create().getUserId());
        return ExerciseApi.favoriteExercise(exercise);
    }

    public Observable<KukeResponseModel<Long>> getCount(String id, int type) {
        return ExerciseApi.checkAnswerTime(
                BaseCache.create().getUserId(),
                id,
                type
        );
    }

    public Observable<KukeResponseModel<List<RespExercises>>> getExercisesByIds(List<String> ids) {
        return ExerciseApi.listExercises(ids);
    }

    public Observable<KukeResponseModel<List<RespUAnswer>>> getAnswers(String send_id) {
        ReqExerciseAnswer req = new ReqExerciseAnswer();
        // The exercise ids are read from the local groups of the send on the calling thread before
        // the request is created.
        req.setExerciseId(EduDatabase.getSingleton().subjectGroupDao().getSubjectIdsByNodeId(send_id));
        req.setSendId(send_id);
        req.setStudentId(BaseCache.create().getUserId());
        return ExerciseApi.submitExerciseAnswer(req);
    }

    public Observable<KukeResponseModel<List<RespUAnswer>>> getAnswerList(String send_id) {
        // Unlike getAnswers, only the send id is passed; there is no local lookup and no user id.
        return ExerciseApi.getStudentAnswer(send_id);
    }

    public Observable<KukeResponseModel<RespUScoreResult>> getScoreResult(String taskType, String send_id, int sourceType) {
        ReqAnswerSheet sheet = new ReqAnswerSheet();
        sheet.setTaskType(taskType);
        sheet.setSendId(send_id);
        sheet.setStudentId(BaseCache.create().getUserId());
        sheet.setSourceType(sourceType);
        return ExerciseApi.submitAnswerSheet(sheet);
    }

    public Observable<KukeResponseModel<Long>> getServerTime() {
        return ExerciseApi.getSystemTime();
    }

    public Observable<KukeResponseModel<List<UploadTemplateDto>>> getUploadTemplates(List<String> examIds) {
        return ExerciseApi.listExerciseInfoTable(examIds);
    }

    public Observable<KukeResponseModel<String>> submitFreeAnswers(List<ReqFreeExerciseAnswer> req) {
        return ExerciseApi.saveReviewExercises(req);
    }

    public Observable<KukeResponseModel<Long>> getRecordCount(String examId, long useTime) {
        // useTime is forwarded unchanged together with the cached user id.
        return ExerciseApi.recordAnswerTime(
                BaseCache.create().getUserId(),
                examId,
                useTime
        );
    }

    public Observable<KukeResponseModel<List<RespUAnswer>>> getAnswerResults(String send_id) {
        ReqExerciseAnswer req = new ReqExerciseAnswer();
        // This does the same local exercise id lookup as getAnswers, but sends the request to the
        // submitAnswer endpoint.
        req.setExerciseId(EduDatabase.getSingleton().subjectGroupDao().getSubjectIdsByNodeId(send_id));
        req.setSendId(send_id);
        req.setStudentId(BaseCache.create().getUserId());
        return ExerciseApi.submitAnswer(req);
    }


    public Observable<KukeResponseModel<String>> cancelFavorite(String courseId, String exerciseId) {
        ReqCancelCollection cc = new ReqCancelCollection();
        // The cancel request takes a list of object ids, so the single exercise id is wrapped in a
        // one-element list.
        List<String> ids = new ArrayList<String>(1);
        ids.add(exerciseId);
        cc.setCourseId(courseId);
        cc.setObjectIds(ids);
        cc.setStudentId(BaseCache.create().getUserId());
        return ExerciseApi.cancelCollection(cc);
    }

    public Observable<KukeResponseModel<String>> submitAnswers(List<SubjectAnswerResult> results, String account_id, String send_id) {
        // The account id is passed as given, whereas submitStudentAnswers uses the cached user id.
        return ExerciseApi.submitExamAnswers(results, account_id, send_id);
    }

    public Observable<KukeResponseModel<String>> submitStudentAnswers(List<SubjectAnswerResult> results, String send_id) {
        return ExerciseApi.submitExercises(results, send_id, BaseCache.create().getUserId());
    }

    public Observable<KukeResponseModel<String>> submitAnswersByType(List<SubjectAnswerResult> results, String send_id, int sourceType) {
        // For any type other than 5, the account id is sent empty.
        String accountId = "";
        // 类型5时id作为账号id传递，类型5和8都不传sendId
        if (5 == sourceType) {
            accountId = send_id;
            send_id = "";
        } else if (8 == sourceType) {
            send_id = "";
        }
        // For example, type 5 with send_id "x" sends account id "x" and an empty send id; type 8
        // sends both empty; any other type sends "x" and an empty account id.
        return ExerciseApi.submitReviewExercises(results, send_id, sourceType, accountId);
    }
}
