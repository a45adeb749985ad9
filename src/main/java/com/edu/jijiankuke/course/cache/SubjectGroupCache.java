/*
 * Stores practice question groups received as CourseSubjectGroupVo lists as SubjectGroupEntity
 * rows, one per content id and subject id. It also counts the stored subjective question types for
 * a paper. A single shared instance reads through the SubjectGroupDao it got from EduDatabase.
 * saveSubjectGroups never throws: on failure it logs the error and posts a BusinessException to
 * EventBus2 instead.
 */
package com.edu.jijiankuke.course.cache;

import app.subject.view.SubjectTypeNames;

import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.db.dao.SubjectGroupDao;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.StackTraceUtils;
import com.edu.jijiankuke.fgcourse.model.http.bean.CourseSubjectGroupVo;

import java.util.List;

/**
 * 练习题组subjectGroup缓存
 */
public class SubjectGroupCache {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully constructed object.
     */
    private static volatile SubjectGroupCache instance;
    private final SubjectGroupDao dao;

    /**
     * The dao is taken once from the given database and reused for every lookup.
     */
    SubjectGroupCache(EduDatabase database) {
        this.dao = database.subjectGroupDao();
    }

    /**
     * The first call reads EduDatabase.getSingleton(), so EduDatabase.init must already have run.
     */
    public static SubjectGroupCache getInstance() {
        if (instance == null) {
            synchronized (SubjectGroupCache.class) {
                if (instance == null) {
                    instance = new SubjectGroupCache(EduDatabase.getSingleton());
                }
            }
        }
        return instance;
    }


    /**
     * 保存题组，已存在的跳过
     */
    public void saveSubjectGroups(String hwContentId, List<CourseSubjectGroupVo> subjectGroups, int normalSource) {
        // Any exception ends the loop and is reported through EventBus2, so callers are not
        // interrupted.
        try {
            if (subjectGroups != null) {
                for (CourseSubjectGroupVo vo : subjectGroups) {
                    if (vo == null) continue;
                    // An existing row for the same content id and subject id is skipped. Saving
                    // the same five groups twice therefore inserts five rows, not ten.
                    if (dao.getByNodeIdAndSubjectId(hwContentId, vo.getId()) != null)
                        continue;
                    SubjectGroupEntity dto = new SubjectGroupEntity();
                    dto.hwContentId = hwContentId;
                    dto.subjectId = vo.getId();
                    // sort and normalSort both start from the server's sort value.
                    dto.sort = vo.getSort();
                    dto.normalSort = vo.getSort();
                    dto.source = normalSource;
                    EduDatabase.getSingleton().subjectGroupDao().insert(dto);
                }
            }
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("数据保存出错 ：" + e.getMessage()));
        }
    }


    /**
     * The stored questions of a paper that a teacher marks (short answer, calculation,
     * comprehensive), which an answer sheet cannot score by itself. paperId is the practice's id;
     * its questions are stored once its exercises were opened.
     */
    public int countSubjective(String paperId) {
        // Counts the short answer, calculation and complex types among the stored types. For
        // example, the types [short answer, one other type, calculation] give 2, and an empty
        // result gives 0.
        int count = 0;
        for (int type : dao.getSubjectTypesByClassId(paperId)) {
            if (type == SubjectTypeNames.SUBJECT_TYPE_SHORT_ANSWER
                    || type == SubjectTypeNames.SUBJECT_TYPE_CALCULATION
                    || type == SubjectTypeNames.SUBJECT_TYPE_COMPLEX) {
                count++;
            }
        }
        return count;
    }
}
