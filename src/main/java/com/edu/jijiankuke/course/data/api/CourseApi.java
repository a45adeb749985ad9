/*
 * Gives callers one entry point to the course endpoints. It turns plain arguments into request
 * DTOs and hands them to CourseRemoteApi, whose Observable comes back unchanged. It is a lazily
 * created singleton reached through getInstance, but getMajorList and getRespList are static and
 * need no instance. The instance field is the only shared state, and no response is cached. Two
 * requests take the user id from BaseCache instead of from an argument: getKnowExamList always,
 * and getThemeList when status is 0. Their requests therefore depend on what BaseCache holds at
 * call time.
 */
package com.edu.jijiankuke.course.data.api;

import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.user2.BaseCache;
import com.edu.jijiankuke.api.remote.CourseRemoteApi;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussFirstLevelVo;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussSecondLevelVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.AnnouncementVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.AssessmentCriterionVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ChapterSectionCatalogueEntity;
import com.edu.jijiankuke.fgcourse.model.http.bean.ChildrenDiscussDto;
import com.edu.jijiankuke.fgcourse.model.http.bean.CourseKnowThemeDto;
import com.edu.jijiankuke.fgcourse.model.http.bean.CourseSubjectGroupVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.KnowExamDto;
import com.edu.jijiankuke.fgcourse.model.http.bean.KnowExamVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.MKnowledgePointVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ReportDto;
import com.edu.jijiankuke.fgcourse.model.http.bean.StudyAchievementVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.StudyStatisticsVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThemeDiscussDto;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThemeVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpDto;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.JUserEvaluate;
import com.edu.jijiankuke.fghomepage.model.http.bean.JUserEvaluateEntity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespListEntity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespMajorDTO;

import io.reactivex.Observable;

import java.util.List;

public class CourseApi {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object, never a reference published before the constructor finished.
     */
    private volatile static CourseApi instance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private CourseApi() {
    }

    public static CourseApi getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (CourseApi.class) {
                if (instance == null) {
                    instance = new CourseApi();
                }
            }
        }
        return instance;
    }


    /**
     * Static, unlike most methods below, so it can be called without getInstance.
     */
    public static Observable<KukeResponseModel<List<RespMajorDTO>>> getMajorList() {
        return CourseRemoteApi.getMajorList();
    }

    /**
     * Arguments pass through in the same order. The remote layer names the first two page and num,
     * so pageNum and pageSize must stay in these positions.
     */
    public static Observable<KukeResponseModel<RespListEntity>> getRespList(int pageNum, int pageSize,
                                                                            String collegeId, String majorId, String parentClassId, String classId, String eCourseName) {
        return CourseRemoteApi.getRespList(pageNum, pageSize, collegeId, majorId, parentClassId, classId, eCourseName);
    }


    /**
     * From here on the methods are instance methods reached through getInstance, though none of
     * them reads instance data.
     */
    public Observable<KukeResponseModel<String>> submitEvaluate(JUserEvaluate evaluate) {
        return CourseRemoteApi.submitEvaluate(evaluate);
    }


    /**
     * The teacher exam id is passed on as the remote layer's plain id.
     */
    public Observable<KukeResponseModel<AssessmentCriterionVo>> getAssessmentCriterion(String teacherExamId) {
        return CourseRemoteApi.getAssessmentCriterion(teacherExamId);
    }

    public Observable<KukeResponseModel<Boolean>> checkStatus(long userId) {
        return CourseRemoteApi.checkStatus(userId);
    }

    /**
     * discussId becomes firstParentCommentId. The caller chooses only the page number; both page
     * sizes are fixed below.
     */
    public Observable<KukeResponseModel<List<ThemeDiscussSecondLevelVo>>> getChildrenDiscuss(String discussId, String courseSemesterId, int pageNum) {
        ChildrenDiscussDto param = new ChildrenDiscussDto();
        param.setCourseSemesterId(courseSemesterId);
        param.setFirstParentCommentId(discussId);
        // firstPageNumPageSize is always 2 and pageSize always 5, whatever pageNum is. For
        // example, pageNum 3 sends pageNum 3, pageSize 5 and firstPageNumPageSize 2.
        param.setFirstPageNumPageSize(2);
        param.setPageNum(pageNum);
        param.setPageSize(5);
        return CourseRemoteApi.getChildrenDiscuss(param);
    }

    public Observable<KukeResponseModel<List<AnnouncementVo>>> getAnnouncements(String courseSemesterId) {
        return CourseRemoteApi.getAnnouncements(courseSemesterId);
    }

    public Observable<KukeResponseModel<KnowExamVo>> getKnowExam(String id, String jcourseId, String jthemeId) {
        return CourseRemoteApi.getKnowExam(id, jcourseId, jthemeId);
    }

    public Observable<KukeResponseModel<List<CourseSubjectGroupVo>>> getSubjectGroups(String id) {
        return CourseRemoteApi.getSubjectGroups(id);
    }

    /**
     * The caller gives paging and filters, but no user id; the user id is filled in below.
     */
    public Observable<KukeResponseModel<List<KnowExamVo>>> getKnowExamList(int pageNum, int pageSize, String courseId, String semesterId, String examType) {
        KnowExamDto param = new KnowExamDto();
        param.setCourseId(courseId);
        param.setPageSize(pageSize);
        param.setPageNum(pageNum);
        param.setSemesterId(semesterId);
        param.setExamType(examType);
        // Ties the request to whoever BaseCache reports as the current user when this runs, not to
        // an argument.
        param.setUserId(BaseCache.create().getUserId());
        return CourseRemoteApi.getKnowExamList(param);
    }

    /**
     * All six arguments go into one CourseKnowThemeDto. deleteKnowTheme below reuses this DTO type
     * with only id and courseSemesterId set, leaving its other fields at their defaults.
     */
    public Observable<KukeResponseModel<String>> saveKnowTheme(String id, String title, String content, String courseSemesterId, String knowledgeId, String jcourseId) {
        CourseKnowThemeDto param = new CourseKnowThemeDto();
        param.setId(id);
        param.setTitle(title);
        param.setContent(content);
        param.setKnowledgeId(knowledgeId);
        param.setJcourseId(jcourseId);
        param.setCourseSemesterId(courseSemesterId);
        return CourseRemoteApi.saveKnowTheme(param);
    }

    /**
     * parentCommentId and rootCommentId are both set from the caller, so a reply to a reply can
     * name its direct parent and the top-level comment separately.
     */
    public Observable<KukeResponseModel<ThemeDiscussSecondLevelVo>> replyDiscuss(String content, String jthemeId, String courseSemesterId, String parentCommentId, String rootCommentId) {
        ThemeDiscussDto thisParam = new ThemeDiscussDto();
        thisParam.setContent(content);
        thisParam.setJthemeId(jthemeId);
        thisParam.setCourseSemesterId(courseSemesterId);
        thisParam.setParentCommentId(parentCommentId);
        thisParam.setRootCommentId(rootCommentId);
        return CourseRemoteApi.replyDiscuss(thisParam);
    }

    public Observable<KukeResponseModel<String>> deleteKnowTheme(String id, String courseSemesterId) {
        CourseKnowThemeDto param = new CourseKnowThemeDto();
        param.setId(id);
        param.setCourseSemesterId(courseSemesterId);
        return CourseRemoteApi.deleteKnowTheme(param);
    }

    public Observable<KukeResponseModel<String>> deleteThemeDiscuss(String id) {
        return CourseRemoteApi.deleteThemeDiscuss(id);
    }

    public Observable<KukeResponseModel<List<MKnowledgePointVo>>> getKnowledgePoints(String subjectName) {
        return CourseRemoteApi.getKnowledgePoints(subjectName);
    }

    public Observable<KukeResponseModel<List<ChapterSectionCatalogueEntity>>> getChapterCatalogue(String subjectName) {
        return CourseRemoteApi.getChapterCatalogue(subjectName);
    }

    public Observable<KukeResponseModel<String>> saveThemeView(String themeId) {
        return CourseRemoteApi.saveThemeView(themeId);
    }

    /**
     * userId comes from the caller here, unlike getKnowExamList, which reads it from BaseCache.
     * discussId is stored as jdiscussId.
     */
    public Observable<KukeResponseModel<String>> reportDiscuss(String discussId, String jthemeId, String userId, String jcourseSemesterId, String content) {
        ReportDto thisParam = new ReportDto();
        thisParam.setJdiscussId(discussId);
        thisParam.setJthemeId(jthemeId);
        thisParam.setUserId(userId);
        thisParam.setJcourseSemesterId(jcourseSemesterId);
        thisParam.setContent(content);
        return CourseRemoteApi.reportDiscuss(thisParam);
    }

    public Observable<KukeResponseModel<JUserEvaluateEntity>> getEvaluation(String jcourseId) {

        return CourseRemoteApi.getEvaluation(jcourseId);
    }

    public Observable<KukeResponseModel<StudyAchievementVo>> getStudyAchievement(String jcourseId) {
        return CourseRemoteApi.getStudyAchievement(jcourseId);
    }

    public Observable<KukeResponseModel<StudyStatisticsVo>> getStudyStatistics(String jcourseId, String jthemeId) {
        return CourseRemoteApi.getStudyStatistics(jcourseId, jthemeId);
    }

    /**
     * themeId goes to setThemeId, while replyDiscuss fills setJthemeId. These are two different
     * fields of ThemeDiscussDto.
     */
    public Observable<KukeResponseModel<List<ThemeDiscussFirstLevelVo>>> getDiscussList(int pageNum, int pageSize, String themeId, String courseSemesterId) {
        ThemeDiscussDto thisParam = new ThemeDiscussDto();
        thisParam.setPageNum(pageNum);
        thisParam.setPageSize(pageSize);
        thisParam.setThemeId(themeId);
        thisParam.setCourseSemesterId(courseSemesterId);
        return CourseRemoteApi.getDiscussList(thisParam);
    }

    /**
     * status is sent as teacherStatus. It also decides whether the current user's id is added.
     */
    public Observable<KukeResponseModel<List<ThemeVo>>> getThemeList(int pageNum, int pageSize, String title, int status, String jcourseId, String courseSemesterId) {

        CourseKnowThemeDto thisParam = new CourseKnowThemeDto();
        thisParam.setPageNum(pageNum);
        thisParam.setPageSize(pageSize);
        thisParam.setTitle(title);
        thisParam.setTeacherStatus(status);
        thisParam.setJcourseId(jcourseId);
        thisParam.setCourseSemesterId(courseSemesterId);
        // With status 0 the request carries the BaseCache user id. With any other value, for
        // example 1, userId stays unset.
        if (status == 0) {
            thisParam.setUserId(BaseCache.create().getUserId());
        }
        return CourseRemoteApi.getThemeList(thisParam);
    }

    /**
     * thumbsUpd selects the endpoint in CourseRemoteApi: true goes to deleteThumbsUp, false to
     * addThumbsUp. Both receive the same DTO with contentId and contentType.
     */
    public Observable<KukeResponseModel<ThumbsUpVo>> thumbsUp(int status, String id, boolean thumbsUpd) {
        ThumbsUpDto thisParam = new ThumbsUpDto();
        thisParam.setContentId(id);
        // The int named status is sent as contentType, not as a status field.
        thisParam.setContentType(status);
        return CourseRemoteApi.thumbsUp(thisParam, thumbsUpd);
    }

    /**
     * Passes id and status through in the same order, with no DTO.
     */
    public Observable<KukeResponseModel<ThumbsUpVo>> thumbsUpContent(String id, int status) {
        return CourseRemoteApi.thumbsUpContent(id, status);
    }

}
