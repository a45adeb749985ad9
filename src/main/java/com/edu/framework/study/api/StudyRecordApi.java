/*
 * Converts locally stored study records into the request objects the study endpoints expect, hands
 * them to StudyApiCalls, and returns its Observable unchanged. Most upload methods copy fields
 * from one entity per record into a DTO, in input order. Some then wrap that list in a request
 * holder and others send the list itself; uploadErrorLogs forwards the entities with no
 * conversion. Several methods take the student id from the signed-in user cache rather than from
 * the records. The class holds no state besides its lazily created singleton, so its methods can
 * be called in any order.
 */
package com.edu.framework.study.api;

import com.edu.framework.db.entity.accountant.AccountantRecordEntity;
import com.edu.framework.db.entity.mine.BehaviorEntity;
import com.edu.framework.db.entity.mine.ErrorContentEntity;
import com.edu.framework.db.entity.mine.ErrorLogEntity;
import com.edu.framework.db.entity.review.LevelSubjectErrorEntity;
import com.edu.framework.db.entity.review.SubjectLevelEntity;
import com.edu.framework.db.entity.voucher.VoucherPracticeHistoryEntity;
import com.edu.framework.model.http.bean.BehaviorDto;
import com.edu.framework.model.http.bean.CoursewareBehaviorDto;
import com.edu.framework.model.http.bean.ReqBehavior;
import com.edu.framework.model.http.bean.ReqErrorDto;
import com.edu.framework.model.http.bean.ReqErrorList;
import com.edu.framework.model.http.bean.ReqLearningSituationDto;
import com.edu.framework.model.http.bean.ReqLevelErrorSubject;
import com.edu.framework.model.http.bean.ReqLevelErrorSubjectDto;
import com.edu.framework.model.http.bean.ReqSubjectLevel;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.study.api.service.StudyApiCalls;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UserCache;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StudyRecordApi {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference before construction has finished.
     */
    private static volatile StudyRecordApi instance;

    private StudyRecordApi() {
    }

    /**
     * Checks once without the lock for the common case, then again inside it, so two threads that
     * both pass the first check still create only one instance.
     */
    public static StudyRecordApi getInstance() {
        if (instance == null) {
            synchronized (StudyRecordApi.class) {
                if (instance == null) {
                    instance = new StudyRecordApi();
                }
            }
        }
        return instance;
    }

    //删除答题图片
    public Observable<KukeResponseModel<Boolean>> deleteQuestionImage(String questionId, String studentId, String path) {
        return StudyApiCalls.deleteQuestionImage(questionId, studentId, path);
    }

    // 学习情况
    public Observable<KukeResponseModel<String>> uploadLearningSituation(List<AccountantRecordEntity> logs) {
        // One DTO per record, keeping input order; an empty list gives an empty DTO list that is
        // still posted.
        List<ReqLearningSituationDto> dtos = new ArrayList<>(logs.size());
        for (AccountantRecordEntity log : logs) {
            ReqLearningSituationDto dto = new ReqLearningSituationDto();
            dto.setCountExercise(log.doneCount);
            dto.setKpId(log.chapterId);
            dto.setScore(log.selfScore);
            dto.setTotalScore(log.totalScore);
            dto.setCourseId(log.bookId);
            // These rows have no exercise bank id and use sourceType "1", while voucher history
            // goes to the same endpoint with sourceType "2" and a real bank id.
            dto.setExerciseBankId("");
            dto.setSourceType("1");
            dto.setCreateDate(log.submitTime);
            dto.setSpanAnswer(log.spendTime);
            dtos.add(dto);
        }
        return StudyApiCalls.saveLearningSituation(dtos);
    }

    //学习行为
    public Observable<KukeResponseModel<String>> uploadBehavior(List<BehaviorEntity> logs) {
        // Unlike the learning-situation upload, the DTO list is wrapped in a ReqBehavior holder,
        // and studentId comes from each record rather than from the user cache.
        ReqBehavior behavior = new ReqBehavior();
        List<BehaviorDto> dtos = new ArrayList<>(logs.size());
        for (BehaviorEntity log : logs) {
            BehaviorDto dto = new BehaviorDto();
            dto.setResourceId(log.materialId);
            dto.setSendId(log.homeworkSendId);
            dto.setStudentId(log.studentId);
            dto.setSendTime(log.sendTime);
            dto.setStartTime(log.startTime);
            dto.setEndTime(log.endTime);
            dto.setDuration(log.duration);
            dto.setCourseId(log.courseId);
            dto.setKpId(log.kpId);
            dto.setType(log.type);
            dtos.add(dto);
        }
        behavior.setStudentBehaviorDTOList(dtos);
        return StudyApiCalls.postBehavior(behavior);
    }

    //课件学习进度
    public Observable<KukeResponseModel<String>> uploadCoursewareBehavior(List<BehaviorEntity> logs) {
        // Reuses BehaviorEntity under other names: homeworkSendId becomes courseSemesterId,
        // materialId becomes courseKnowResourceId, and duration is sent as a string, so 125
        // becomes "125".
        List<CoursewareBehaviorDto> dtos = new ArrayList<>(logs.size());
        for (BehaviorEntity log : logs) {
            CoursewareBehaviorDto dto = new CoursewareBehaviorDto();
            dto.setCourseSemesterId(log.homeworkSendId);
            dto.setCourseKnowResourceId(log.materialId);
            dto.setTotalTime(String.valueOf(log.duration));
            dtos.add(dto);
        }
        return StudyApiCalls.saveStudyProgress(dtos);
    }

    // 错题操作
    public Observable<KukeResponseModel<String>> deleteErrorNotes(List<ErrorContentEntity> apps) {
        // Only the subject id and the student id of each record are copied; no other entity field
        // is sent.
        ReqErrorList errorList = new ReqErrorList();
        List<ReqErrorDto> dtos = new ArrayList<>(apps.size());
        for (ErrorContentEntity error : apps) {
            ReqErrorDto dto = new ReqErrorDto();
            dto.setExerciseId(error.subjectId);
            dto.setStudentId(error.studentId);
            dtos.add(dto);
        }
        errorList.setAppNoteDeleteDTOList(dtos);
        return StudyApiCalls.postErrorNotes(errorList);
    }

    // 错误日志
    public Observable<KukeResponseModel<String>> uploadErrorLogs(List<ErrorLogEntity> logs) {
        // No conversion happens here: the entity list itself becomes the request body, so its
        // fields are serialized as they are.
        return StudyApiCalls.postErrorLogs(logs);
    }

    //上传关卡题目错题
    public Observable<KukeResponseModel<String>> uploadLevelErrorSubjects(List<LevelSubjectErrorEntity> logs) {
        ReqLevelErrorSubject reqLevelErrorSubject = new ReqLevelErrorSubject();
        List<ReqLevelErrorSubjectDto> errorSubjectDtos = new ArrayList<>(logs.size());
        for (LevelSubjectErrorEntity log : logs) {
            ReqLevelErrorSubjectDto dto = new ReqLevelErrorSubjectDto();
            // The student id is read from the user cache for every record, so each entry carries
            // the current user whatever user saved the record.
            dto.setStudentId(BaseCache.create().getUserId());
            dto.setExerciseId(log.subjectId);
            // Fixed source type, sent as the string "4" for every entry.
            dto.setSourceType(String.valueOf(4));
            dto.setCourseId(log.courseId);
            errorSubjectDtos.add(dto);
        }
        reqLevelErrorSubject.setAppRushExerciseErrorDTOList(errorSubjectDtos);
        return StudyApiCalls.postLevelErrorSubject(reqLevelErrorSubject);
    }

    //上传关卡提交
    public Observable<KukeResponseModel<String>> uploadSubjectLevels(List<SubjectLevelEntity> logs) {
        List<ReqSubjectLevel> reqSubjectLevels = new ArrayList<>(logs.size());
        for (SubjectLevelEntity log : logs) {
            ReqSubjectLevel reqSubjectLevel = new ReqSubjectLevel();
            // As in the error-subject upload, the student is the currently cached user, not a
            // field of the record.
            reqSubjectLevel.setStudentId(BaseCache.create().getUserId());
            reqSubjectLevel.setCourseId(log.courseId);
            reqSubjectLevel.setSectionId(log.nodeId);
            reqSubjectLevel.setAnswerCount(log.uTotalCount);
            reqSubjectLevel.setAnswerTotalScore(log.uTotalScore);
            reqSubjectLevel.setAnswerTotalTime(log.spendTime);
            reqSubjectLevel.setProgressPercent(log.progressPercent);
            // A true lock means the level is still locked, so the flag is inverted: lock false
            // sends 1 and lock true sends 0.
            boolean isExamStatus = !log.lock;
            reqSubjectLevel.setUnlockFlag(isExamStatus ? 1 : 0);//是否解锁（0.未解锁、1解锁）
            reqSubjectLevel.setStarNumber(log.starNumber);
            // The percentage is truncated toward zero: 7 of 10 gives 70, and 2 of 3 gives 66.67,
            // which becomes 66. A zero totalScore does not throw in float division: a positive
            // score gives infinity, which the cast turns into Integer.MAX_VALUE, and zero over
            // zero gives NaN, which becomes 0.
            reqSubjectLevel.setCorrectPercent((int) (log.uTotalScore * 100.0F / log.totalScore));
            reqSubjectLevel.setAccuracy(log.accuracy);
            reqSubjectLevels.add(reqSubjectLevel);
        }
        return StudyApiCalls.submitRushLevels(reqSubjectLevels);
    }

    /**
     * 上传学券操作历史
     */
    public Observable<KukeResponseModel<String>> uploadVoucherPracticeHistory(List<VoucherPracticeHistoryEntity> logs) {
        List<ReqLearningSituationDto> dtos = new ArrayList<>(logs.size());
        for (VoucherPracticeHistoryEntity log : logs) {
            ReqLearningSituationDto dto = new ReqLearningSituationDto();
            // Each voucher history row counts as one exercise, and no kpId is set, unlike the
            // accountant records above.
            dto.setCountExercise(1);
            dto.setScore(log.uScore);
            dto.setTotalScore(log.totalScore);
            dto.setCourseId(log.courseId);
            dto.setExerciseBankId(log.exerciseBankId);
            dto.setSourceType("2");
            dto.setCreateDate(log.createDate);
            // The cast narrows useTime to an int before it is sent as the answer span.
            dto.setSpanAnswer((int) log.useTime);
            dtos.add(dto);
        }
        return StudyApiCalls.saveLearningSituation(dtos);
    }

    // 上传答题图片
    public Observable<KukeResponseModel<List<String>>> uploadQuestionImages(List<File> imglist, String taskSendId, String questionId) {
        // Only the built parts are passed on. build() throws IllegalStateException when no part
        // was added, so imglist must not be empty.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        String md = "image/png";
        // md is reset for each file, so a file matching none of the suffixes gets image/png.
        // Matching checks only the trailing
        // letters, with no dot, and only all-lowercase or all-uppercase forms; "a.Jpg" falls
        // through.
        for (File f : imglist) {
            md = "image/png";
            if (f.getName().endsWith("png") || f.getName().endsWith("PNG")) {
                md = "image/png";
            }
            if (f.getName().endsWith("jpg") || f.getName().endsWith("JPG")) {
                md = "image/jpg";
            }
            // A name ending in jpeg does not end in jpg, so the three checks never overlap and
            // their order does not matter; photo.JPEG gets image/jpeg.
            if (f.getName().endsWith("jpeg") || f.getName().endsWith("JPEG")) {
                md = "image/jpeg";
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse(md), f);
            // Every file goes under the same form field name, with its own file name as the upload
            // file name.
            builder.addFormDataPart("FileData", f.getName(), requestBody);
        }
        // A null taskSendId is sent as an empty part rather than left out; questionId and the
        // cached user id are sent as given.
        return StudyApiCalls.saveQuestionImages(
                builder.build().parts(),
                taskSendId == null ? RequestBody.create(MediaType.parse("multipart/form-data"), "") : RequestBody.create(MediaType.parse("multipart/form-data"), taskSendId),
                RequestBody.create(MediaType.parse("multipart/form-data"), questionId),
                RequestBody.create(MediaType.parse("multipart/form-data"), UserCache.getInstance().getUserId()));
    }

}
