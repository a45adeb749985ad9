/*
 * Exposes each endpoint of the Retrofit service interface CourseApi in this package as a static
 * method that returns an RxJava Observable of KukeResponseModel. Nearly every method forwards its
 * arguments unchanged to one service method, often under a different name, so read the endpoint
 * name from the return line, not from the method name. Only thumbsUp chooses between two
 * endpoints. Nothing here subscribes or sets schedulers, so the caller decides when the request
 * runs and on which thread.
 */
package com.edu.jijiankuke.api.remote;

import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.framework.net.http.response.KukeResponseModel;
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

/**
 * Static pass-throughs to CourseApi. Each method fetches the service from RetrofitClient on
 * every call and holds no state, so the class needs no instance.
 */
public class CourseRemoteApi {

    /**
     * Posts the evaluation through the addEvaluation endpoint and hands back its response as it
     * came.
     */
    public static Observable<KukeResponseModel<String>> submitEvaluate(JUserEvaluate evaluate) {
        return RetrofitClient.getInstance().createService(CourseApi.class).addEvaluation(evaluate);
    }

    public static Observable<KukeResponseModel<AssessmentCriterionVo>> getAssessmentCriterion(String id) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getExamStandard(id);
    }

    /**
     * Goes to checkExamEndTime; the Boolean comes straight from the server response, and no
     * default is applied here when it is absent.
     */
    public static Observable<KukeResponseModel<Boolean>> checkStatus(long userId) {
        return RetrofitClient.getInstance().createService(CourseApi.class).checkExamEndTime(userId);
    }

    /**
     * The DTO, including its paging fields, is sent as given; CourseApi.getChildrenDiscuss in the
     * course data package is the shown caller that fills those fields in.
     */
    public static Observable<KukeResponseModel<List<ThemeDiscussSecondLevelVo>>> getChildrenDiscuss(ChildrenDiscussDto dto) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getChildrenDiscuss(dto);
    }

    /**
     * Announcements come from the getReleases endpoint, keyed by the course semester id.
     */
    public static Observable<KukeResponseModel<List<AnnouncementVo>>> getAnnouncements(String courseSemesterId) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getReleases(courseSemesterId);
    }

    /**
     * All three ids go to getExamById in the same order: exam id, then course id, then theme id.
     */
    public static Observable<KukeResponseModel<KnowExamVo>> getKnowExam(String id, String jcourseId, String jthemeId) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getExamById(id, jcourseId, jthemeId);
    }

    /**
     * Subject groups are read from the getExerciseGroups endpoint.
     */
    public static Observable<KukeResponseModel<List<CourseSubjectGroupVo>>> getSubjectGroups(String id) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getExerciseGroups(id);
    }

    /**
     * Paged exam list: page number, page size and filters travel inside KnowExamDto to
     * getStudentExamPage.
     */
    public static Observable<KukeResponseModel<List<KnowExamVo>>> getKnowExamList(KnowExamDto param) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getStudentExamPage(param);
    }

    public static Observable<KukeResponseModel<String>> saveKnowTheme(CourseKnowThemeDto param) {
        return RetrofitClient.getInstance().createService(CourseApi.class).saveCourseKnowTheme(param);
    }

    /**
     * Posts through postThemeDiscuss and gets back one second-level item, not a list.
     */
    public static Observable<KukeResponseModel<ThemeDiscussSecondLevelVo>> replyDiscuss(ThemeDiscussDto thisParam) {
        return RetrofitClient.getInstance().createService(CourseApi.class).postThemeDiscuss(thisParam);
    }

    /**
     * Deletion sends the same CourseKnowThemeDto type as saving, to deleteCourseKnowTheme.
     */
    public static Observable<KukeResponseModel<String>> deleteKnowTheme(CourseKnowThemeDto param) {
        return RetrofitClient.getInstance().createService(CourseApi.class).deleteCourseKnowTheme(param);
    }

    public static Observable<KukeResponseModel<String>> deleteThemeDiscuss(String id) {
        return RetrofitClient.getInstance().createService(CourseApi.class).deleteThemeDiscuss(id);
    }

    /**
     * Knowledge points here and the chapter catalogue below are both looked up by subject name,
     * through getThemeKnowledge and getChapterResources.
     */
    public static Observable<KukeResponseModel<List<MKnowledgePointVo>>> getKnowledgePoints(String subjectName) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getThemeKnowledge(subjectName);
    }

    public static Observable<KukeResponseModel<List<ChapterSectionCatalogueEntity>>> getChapterCatalogue(String subjectName) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getChapterResources(subjectName);
    }

    public static Observable<KukeResponseModel<List<RespMajorDTO>>> getMajorList() {

        return RetrofitClient.getInstance().createService(CourseApi.class).getMajors();
    }


    /**
     * The seven arguments reach getPagingCourses by position, so swapping two of the five String
     * filters would still compile but would send each value under the wrong name.
     */
    public static Observable<KukeResponseModel<RespListEntity>> getRespList(int page, int num, String collegeId, String majorId, String parentClassId, String classId, String eCourseName) {

        return RetrofitClient.getInstance().createService(CourseApi.class).getPagingCourses(page, num, collegeId, majorId, parentClassId, classId, eCourseName);
    }

    public static Observable<KukeResponseModel<String>> saveThemeView(String themeId) {

        return RetrofitClient.getInstance().createService(CourseApi.class).saveThemeView(themeId);
    }

    /**
     * Reports go to the submitReport endpoint.
     */
    public static Observable<KukeResponseModel<String>> reportDiscuss(ReportDto param) {
        return RetrofitClient.getInstance().createService(CourseApi.class).submitReport(param);
    }

    public static Observable<KukeResponseModel<JUserEvaluateEntity>> getEvaluation(String jcourseId) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getStudentEvaluation(jcourseId);
    }

    /**
     * Study achievement is read from getStudyProve.
     */
    public static Observable<KukeResponseModel<StudyAchievementVo>> getStudyAchievement(String jcourseId) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getStudyProve(jcourseId);
    }

    /**
     * Statistics come from getStudentLearnStatistic, scoped to one course and one theme.
     */
    public static Observable<KukeResponseModel<StudyStatisticsVo>> getStudyStatistics(String jcourseId, String jthemeId) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getStudentLearnStatistic(jcourseId, jthemeId);
    }

    public static Observable<KukeResponseModel<List<ThemeDiscussFirstLevelVo>>> getDiscussList(ThemeDiscussDto param) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getThemeDiscussList(param);
    }

    public static Observable<KukeResponseModel<List<ThemeVo>>> getThemeList(CourseKnowThemeDto param) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getCourseKnowThemes(param);
    }

    public static Observable<KukeResponseModel<ThumbsUpVo>> thumbsUp(ThumbsUpDto param, boolean thumbsUpd) {
        // Both branches send the same DTO and return the same ThumbsUpVo type, so one subscriber
        // can handle either the add response or the remove response.
        if (thumbsUpd) {
            return RetrofitClient.getInstance().createService(CourseApi.class).deleteThumbsUp(param);
        } else
            return RetrofitClient.getInstance().createService(CourseApi.class).addThumbsUp(param);
    }

    /**
     * Reads through getThumbsUpById, passing id and status in that order.
     */
    public static Observable<KukeResponseModel<ThumbsUpVo>> thumbsUpContent(String id, int status) {
        return RetrofitClient.getInstance().createService(CourseApi.class).getThumbsUpById(id, status);
    }
}
