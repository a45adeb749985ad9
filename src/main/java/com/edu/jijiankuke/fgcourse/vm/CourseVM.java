/*
 * Serves the course screens as a thin view model. Each method passes its arguments unchanged to a
 * CourseRepository method through the inherited model field and returns that method's LiveData, so
 * caching, threading and error handling are left to the repository. loadSemesters is the
 * exception: it goes to the HomepageViewModel instance instead. Callers observe the returned
 * LiveData with a lifecycle owner, as MyCourseQuizFragment and StudyStatisticsActivity do.
 */
package com.edu.jijiankuke.fgcourse.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.jijiankuke.course.repository.CourseRepository;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussFirstLevelVo;
import com.edu.jijiankuke.fgcourse.comment.bean.ThemeDiscussSecondLevelVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.AnnouncementVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ChapterSectionCatalogueEntity;
import com.edu.jijiankuke.fgcourse.model.http.bean.KnowExamVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.MKnowledgePointVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.StudyAchievementVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.StudyStatisticsVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThemeVo;
import com.edu.jijiankuke.fgcourse.model.http.bean.ThumbsUpVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.JCourseSemesterDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.JUserEvaluate;
import com.edu.jijiankuke.fghomepage.model.http.bean.JUserEvaluateEntity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespListEntity;
import com.edu.jijiankuke.fghomepage.model.http.bean.RespMajorDTO;
import com.edu.jijiankuke.homepage.viewmodel.HomepageViewModel;

import java.util.List;

/**
 * The view model of the course tab and the course study screens: forwards each call to the
 * jcourse repository, arguments in the order the repository passes them on to the server.
 */
public class CourseVM extends BaseViewModel<CourseRepository> {

    /**
     * The repository given here becomes model, which every method but loadSemesters calls.
     */
    public CourseVM(Application application, CourseRepository repository) {
        super(application, repository);
    }

    public LiveData<List<RespMajorDTO>> loadMajors() {
        return model.getMajorsAsync();
    }

    /**
     * Paging values and filters go through without checks. Any range rules for pageNum or pageSize
     * are the repository's.
     */
    public LiveData<RespListEntity> loadCoursePage(boolean isReload, int pageNum, int pageSize, String majorId, String courseName, String status, String userId, String schoolId) {
        return model.getPagedListAsync(isReload, pageNum, pageSize, majorId, courseName, status, userId, schoolId);
    }

    public LiveData<String> loadAssessmentCriterion(String courseId) {
        return model.getAssessmentContentAsync(courseId);
    }

    public LiveData<List<AnnouncementVo>> loadAnnouncements(String courseId) {
        return model.getAnnouncementsAsync(courseId);
    }

    public LiveData<String> submitUserEvaluate(JUserEvaluate evaluate) {
        return model.submitEvaluationAsync(evaluate);
    }

    public LiveData<JUserEvaluateEntity> loadUserEvaluate(String courseSemesterId) {
        return model.getUserEvaluateAsync(courseSemesterId);
    }

    /**
     * The semester id comes before the course id, and StudyStatisticsActivity passes them in that
     * order. Swapping the two strings still compiles.
     */
    public LiveData<StudyStatisticsVo> loadStudyStatistics(String courseSemesterId, String courseId) {
        return model.getStudyStatisticsAsync(courseSemesterId, courseId);
    }

    public LiveData<StudyAchievementVo> loadStudyAchievement(String courseSemesterId) {
        return model.getStudyAchievementAsync(courseSemesterId);
    }

    public LiveData<List<ChapterSectionCatalogueEntity>> loadChapterCatalogue(String courseSemesterId) {
        return model.getChapterCatalogueAsync(courseSemesterId);
    }

    /**
     * Forwards the end time to getFlagAsync. MyCourseQuizFragment unboxes the emitted Boolean, so
     * a null emission throws NullPointerException there.
     */
    public LiveData<Boolean> isCourseFinished(long endTime) {
        return model.getFlagAsync(endTime);
    }

    /**
     * MyCourseQuizFragment starts page at 1 and sends examType "1". page advances only after a
     * non-empty reply.
     */
    public LiveData<List<KnowExamVo>> loadKnowExamList(int page, String courseId, String semesterId, String examType) {
        return model.getKnowExamListAsync(page, courseId, semesterId, examType);
    }

    /**
     * Downloads the question groups of an exam paper; true once they are stored.
     */
    public LiveData<Boolean> loadSubjectGroups(String paperId, String unitId, int category) {
        // MyCourseQuizFragment calls this with an empty unitId and category 10. It opens the exam
        // screen on any emission without reading the Boolean.
        return model.loadSubjectGroupsAsync(paperId, unitId, category);
    }

    /**
     * Records a view of a theme.
     */
    public LiveData<String> saveThemeView(String themeId) {
        return model.saveThemeViewAsync(themeId);
    }

    /**
     * Saves a new (id "") or edited theme.
     */
    public LiveData<String> saveKnowTheme(String id, String title, String content, String courseSemesterId, String knowledgeId, String courseId) {
        return model.saveKnowThemeAsync(id, title, content, courseSemesterId, knowledgeId, courseId);
    }

    public LiveData<List<MKnowledgePointVo>> loadKnowledgePoints(String courseId) {
        return model.getKnowledgePointsAsync(courseId);
    }

    /**
     * page comes first here, while loadThemeDiscussSecondLevel takes it last. Keep each method's
     * order when calling.
     */
    public LiveData<List<ThemeVo>> loadThemes(int page, String title, int publisherType, String courseId, String courseSemesterId) {
        return model.getThemesAsync(page, title, publisherType, courseId, courseSemesterId);
    }

    /**
     * contentType is the first argument here but the second in loadThumbsUp. Both take a String
     * id, so a mix-up shows only at runtime.
     */
    public LiveData<ThumbsUpVo> toggleThumbsUp(int contentType, String id, boolean thumbsUpd) {
        return model.getThumbsUpAsync(contentType, id, thumbsUpd);
    }

    public LiveData<ThumbsUpVo> loadThumbsUp(String id, int contentType) {
        return model.getThumbsUpByCountAsync(id, contentType);
    }

    /**
     * Both list loaders take the semester id, which the server uses alongside the theme or comment
     * id.
     */
    public LiveData<List<ThemeDiscussFirstLevelVo>> loadThemeDiscussFirstLevel(int page, String themeId, String courseSemesterId) {
        return model.getFirstLevelDiscussionsAsync(page, themeId, courseSemesterId);
    }

    /**
     * page is the last argument, unlike loadThemeDiscussFirstLevel and loadThemes.
     */
    public LiveData<List<ThemeDiscussSecondLevelVo>> loadThemeDiscussSecondLevel(String discussId, String courseSemesterId, int page) {
        return model.getSecondLevelDiscussionsAsync(discussId, courseSemesterId, page);
    }

    /**
     * Posts a reply: content, theme, semester, the comment replied to and its top comment.
     */
    public LiveData<ThemeDiscussSecondLevelVo> replyDiscuss(String content, String themeId, String courseSemesterId, String parentCommentId, String rootCommentId) {
        return model.replyDiscussAsync(content, themeId, courseSemesterId, parentCommentId, rootCommentId);
    }

    /**
     * Deletes a comment.
     */
    public LiveData<String> deleteThemeDiscuss(String commentId) {
        return model.deleteThemeDiscussAsync(commentId);
    }

    /**
     * Deletes a theme.
     */
    public LiveData<String> deleteKnowTheme(String themeId, String courseSemesterId) {
        return model.deleteKnowThemeAsync(themeId, courseSemesterId);
    }

    /**
     * Reports a comment.
     */
    public LiveData<String> reportDiscuss(String commentId, String themeId, String creatorId, String courseSemesterId, String content) {
        return model.reportDiscussAsync(commentId, themeId, creatorId, courseSemesterId, content);
    }

    public LiveData<List<JCourseSemesterDto>> loadSemesters(String courseId) {
        // Does not use this view model's repository. It reads semesters through the process-wide
        // HomepageViewModel instance.
        return HomepageViewModel.getInstance().liveSemesters(courseId);
    }
}
