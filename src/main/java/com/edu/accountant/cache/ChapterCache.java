/*
 * Stores a book's chapter list in the local database and reads it back, using one AccountantDao
 * taken from the shared EduDatabase. saveChapters does one batch insert when the dao counts no
 * chapters for the book, and otherwise handles each chapter separately. Each read method forwards
 * a single dao query. getInstance builds the one shared instance on first use.
 */
package com.edu.accountant.cache;

import com.edu.accountant.model.http.bean.RespChapterData;
import com.edu.framework.accountant.dao.AccountantDao;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.accountant.AccountantChapterEntity;

import java.util.ArrayList;
import java.util.List;

public class ChapterCache {

    private final AccountantDao bookDao;
    /**
     * Declared volatile so that the double-checked locking in getInstance never gives another
     * thread a reference before construction has finished.
     */
    private static volatile ChapterCache instance;

    /**
     * Package-private, so code outside the package gets the instance through getInstance. warmUp
     * is called on the database before the dao is taken from it.
     */
    ChapterCache(EduDatabase database) {
        database.warmUp();
        bookDao = database.accountantDao();
    }

    /**
     * Keeps the response order and any duplicate ids; saveChapterIds receives the list unchanged.
     */
    private List<String> collectChapterIds(List<RespChapterData> chapters) {
        List<String> ids = new ArrayList<>();
        for (RespChapterData chapter : chapters) {
            ids.add(chapter.getId());
        }
        return ids;
    }

    private int countChapters(String serverId) {
        return bookDao.getChapterCount(serverId);
    }

    public static ChapterCache getInstance() {
        if (instance == null) {
            synchronized (ChapterCache.class) {
                if (instance == null) {
                    instance = new ChapterCache(EduDatabase.getSingleton());
                }
            }
        }
        return instance;
    }

    public List<AccountantChapterEntity> getChapters(String serverId) {
        return bookDao.getChaptersByBook(serverId);
    }

    public int getChapterDoneCount(String serverId) {
        return bookDao.getCompletedCount(serverId);
    }

    public int getChapterTotalCount(String id) {
        return bookDao.getTotalCount(id);
    }

    public List<AccountantChapterEntity> getChaptersByParent(String serverId) {
        return bookDao.getChaptersByCourse(serverId);
    }

    public List<String> getChapterIds(String serverId) {
        return bookDao.getChapterIds(serverId);
    }

    /**
     * When countChapters returns 0, every chapter becomes a new entity and all of them go to the
     * dao in one insertChapters call. Otherwise the full id list goes to saveChapterIds and each
     * chapter is handled on its own. getUpperId() must be non-null, or equals throws
     * NullPointerException.
     */
    public void saveChapters(String serverId, List<RespChapterData> chapters) {
        if (countChapters(serverId) == 0) {
            List<AccountantChapterEntity> entities = new ArrayList<>();
            for (RespChapterData chapter : chapters) {
                AccountantChapterEntity entity = new AccountantChapterEntity();
                entity.bookId = serverId;
                entity.serverId = chapter.getId();
                entity.finished = chapter.getFinished();
                entity.content = chapter.getName();
                entity.sort = chapter.getSort();
                // "0" marks a top-level chapter; below it, non-leaf nodes are level 2 and leaves level 3
                if (chapter.getUpperId().equals("0")) {
                    entity.level = 1;
                } else {
                    if (chapter.getIsLeaf() == 0) {
                        entity.level = 2;
                    } else {
                        entity.level = 3;
                    }
                }
                // Top-level chapters get parent "-1" instead of "0". For example, upperId "0"
                // gives level 1 and parent "-1", while upperId "12" with isLeaf 1 gives level 3
                // and parent "12".
                entity.parentId = chapter.getUpperId().equals("0") ? "-1" : chapter.getUpperId();
                entities.add(entity);
            }
            // An empty chapters list still reaches insertChapters, as an empty list.
            bookDao.insertChapters(entities);
        } else {
            List<String> ids = collectChapterIds(chapters);
            bookDao.saveChapterIds(serverId, ids);
            for (RespChapterData chapter : chapters) {
                // A chapter the dao already counts is passed to countByFilter as name, finished
                // flag, id and sort, in that order. Any other chapter gets an entity built exactly
                // as in the first branch, so a change to the field mapping must be made in both
                // places.
                if (bookDao.getCountByCourse(chapter.getId())>0) {
                    bookDao.countByFilter(chapter.getName(), chapter.getFinished(), chapter.getId(), chapter.getSort());
                } else {
                    AccountantChapterEntity entity = new AccountantChapterEntity();
                    entity.bookId = serverId;
                    entity.serverId = chapter.getId();
                    entity.finished = chapter.getFinished();
                    entity.content = chapter.getName();
                    entity.sort = chapter.getSort();
                    if (chapter.getUpperId().equals("0")) {
                        entity.level = 1;
                    } else {
                        if (chapter.getIsLeaf() == 0) {
                            entity.level = 2;
                        } else {
                            entity.level = 3;
                        }
                    }
                    entity.parentId = chapter.getUpperId().equals("0") ? "-1" : chapter.getUpperId();
                    // This is the only call in this branch that hands a whole entity to the dao.
                    bookDao.getChapterTime(entity);
                }
            }
        }
    }

    /**
     * Returns whatever getCountByType yields for the state and id; ChapterViewModel calls it with
     * state 0 or 1.
     */
    public int updateChapterState(int state, String id) {
        return bookDao.getCountByType(state, id);
    }
}
