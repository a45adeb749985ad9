/*
 * Abstract data-access contract for accountant chapter records. It writes a list of chapter
 * entities and reads them back by course or by book. It looks up one chapter's title, cover or
 * score. It also produces counts, progress and score comparisons per course. No method has a body
 * here, so every result depends on the concrete subclass, including what empty or unknown ids
 * return.
 */
package com.edu.framework.accountant.dao;

import com.edu.framework.db.entity.accountant.AccountantChapterEntity;

import java.util.List;

public abstract class AccountantDao {

    public abstract void insertChapters(List<AccountantChapterEntity> chapterEntities);

    public abstract List<String> getChapterIds(String courseId);

    public abstract List<AccountantChapterEntity> getChaptersByCourse(String courseId);

    public abstract List<AccountantChapterEntity> getChaptersByBook(String bookId);

    public abstract String getChapterTitle(String chapterId);

    public abstract String getChapterCover(String chapterId);

    public abstract int getTotalCount(String courseId);

    public abstract float getScore(String chapterId);

    public abstract long getChapterTime(AccountantChapterEntity chapter);

    public abstract int getCompletedCount(String courseId);

    public abstract int getCountByCourse(String courseId);

    public abstract int getCountByType(int type, String courseId);

    public abstract int countByFilter(String keyword, int type, String courseId, int limit);

    public abstract int compareScores(float score1, float score2, String courseId);

    public abstract int getChapterCount(String courseId);

    public abstract float getProgress(String courseId);

    public abstract void saveChapterIds(String chapterId, List<String> chapterIds);
}
