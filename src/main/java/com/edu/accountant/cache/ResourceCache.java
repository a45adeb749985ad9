/*
 * Keeps a chapter's study resources (the document, video, game and exercise lists of one details
 * response) in the local database and answers count and lookup queries about them.
 * saveChapterDetails is the write path: when getDoneCount is zero it batch-inserts each non-empty
 * list. Otherwise it first passes every stored id that is absent from the new response to
 * removeResource, then inserts or updates resources one at a time. Exercises of type 7 bring their
 * child exercises along as separate rows with crosshead 1. Each of the other public methods
 * forwards one query to AccountantResourceDao or AccountantDao, and getInstance builds the shared
 * instance on first use.
 */
package com.edu.accountant.cache;

import com.edu.accountant.model.http.bean.RespChapterDetailsData;
import com.edu.accountant.model.http.bean.RespExerciseData;
import com.edu.accountant.model.http.bean.RespMaterialData;
import com.edu.framework.accountant.dao.AccountantDao;
import com.edu.framework.accountant.dao.AccountantResourceDao;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.accountant.AccountantResourceEntity;

import java.util.ArrayList;
import java.util.List;

public class ResourceCache {

    private final AccountantResourceDao resourceDao;
    /**
     * Used only by getBookName, getBookCover, getBookProgress and getBookScore; every other method
     * goes through resourceDao.
     */
    private final AccountantDao bookDao;
    private static volatile ResourceCache instance;

    ResourceCache(EduDatabase database) {
        resourceDao = database.accountantResourceDao();
        bookDao = database.accountantDao();
    }

    /**
     * Called only for materials the dao already counts under serverId. The arguments go name,
     * thumbnail, path, finished, then serverId, with the material id last. Unlike insertMaterial,
     * it does not pass type or md5.
     */
    private void updateMaterial(String serverId, RespMaterialData material) {
        resourceDao.updateMany(material.getName(),
                material.getThumbPath(),
                material.getPath(),
                material.getFinished(),
                serverId,
                material.getId());
    }

    /**
     * Builds a type 7 row without inserting it: no answer, zero score and zero sub counts. The
     * state argument goes into crosshead, not into state, which is always 0. insertExercises
     * passes 1 for child exercises and 0 for top-level ones.
     */
    private AccountantResourceEntity exerciseEntity(String serverId, String id, int state) {
        AccountantResourceEntity entity = new AccountantResourceEntity();
        entity.subjectId = id;
        entity.levelId = serverId;
        entity.finished = 0;
        entity.type = 7;
        entity.state = 0;
        entity.uAnswer = "";
        entity.uScore = 0;
        entity.doneSubCount = 0;
        entity.totalSubCount = 0;
        entity.crosshead = state;
        return entity;
    }

    /**
     * Called for each stored id that the new response does not contain; it passes serverId and
     * that resource id to updateAccountant.
     */
    private void removeResource(String serverId, String id) {
        resourceDao.updateAccountant(serverId, id);
    }

    /**
     * For example, exercise A of type 7 with children B and C, followed by exercise D of type 1,
     * gives [A, B, C, D]. A type 7 exercise whose child list is null throws NullPointerException
     * in the inner loop.
     */
    private List<String> collectExerciseIds(List<RespExerciseData> exercises) {
        List<String> ids = new ArrayList<>();
        for (RespExerciseData exercise : exercises) {
            ids.add(exercise.getId());
            // type 7 exercises carry child exercises
            if (7 == exercise.getType()) {
                for (RespExerciseData childExercise : exercise.getChildIdList()) {
                    ids.add(childExercise.getId());
                }
            }
        }
        return ids;
    }

    public static ResourceCache getInstance() {
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    instance = new ResourceCache(EduDatabase.getSingleton());
                }
            }
        }
        return instance;
    }

    private List<String> collectMaterialIds(List<RespMaterialData> materials) {
        List<String> ids = new ArrayList<>();
        for (RespMaterialData material : materials) {
            ids.add(material.getId());
        }
        return ids;
    }

    /**
     * Collects ids from all four lists and skips any list that is null or empty.
     * saveChapterDetails only tests membership with contains, so the order does not matter.
     */
    private List<String> collectAllIds(RespChapterDetailsData details) {
        List<String> ids = new ArrayList<>();
        if (details.getDocResList() != null && details.getDocResList().size() > 0) {
            ids.addAll(collectMaterialIds(details.getDocResList()));
        }
        if (details.getVideoResList() != null && details.getVideoResList().size() > 0) {
            ids.addAll(collectMaterialIds(details.getVideoResList()));
        }
        if (details.getGameResList() != null && details.getGameResList().size() > 0) {
            ids.addAll(collectMaterialIds(details.getGameResList()));
        }
        if (details.getExerciseInfoList() != null && details.getExerciseInfoList().size() > 0) {
            ids.addAll(collectExerciseIds(details.getExerciseInfoList()));
        }
        return ids;
    }

    /**
     * Single-row version of exerciseEntity plus an insert, used by the incremental path; the two
     * field mappings must stay identical.
     */
    private void insertExercise(String serverId, String id, int crosshead) {
        AccountantResourceEntity entity = new AccountantResourceEntity();
        entity.subjectId = id;
        entity.levelId = serverId;
        entity.finished = 0;
        entity.type = 7;
        entity.state = 0;
        entity.uAnswer = "";
        entity.uScore = 0;
        entity.doneSubCount = 0;
        entity.totalSubCount = 0;
        entity.crosshead = crosshead;
        resourceDao.insert(entity);
    }

    /**
     * Children are queued ahead of their parent. For example, A of type 7 with children B and C
     * yields rows B (crosshead 1), C (1), then A (0), all written in one insertAll call per list.
     */
    private void insertExercises(String serverId, List<RespExerciseData> exercises) {
        List<AccountantResourceEntity> entities = new ArrayList<>();
        for (RespExerciseData exercise : exercises) {
            if (exercise.getType() == 7) {
                for (RespExerciseData childExercise : exercise.getChildIdList()) {
                    entities.add(exerciseEntity(serverId, childExercise.getId(), 1));
                }
            }
            entities.add(exerciseEntity(serverId, exercise.getId(), 0));
        }
        resourceDao.insertAll(entities);
    }
    /**
     * Same field mapping as insertMaterials, but writes one row at a time. crosshead, uAnswer and
     * uScore are left unset here, unlike in exercise rows.
     */
    private void insertMaterial(String serverId, RespMaterialData material) {
        AccountantResourceEntity entity = new AccountantResourceEntity();
        entity.subjectId = material.getId();
        entity.levelId = serverId;
        entity.content = material.getName();
        entity.resPath = material.getPath();
        entity.resThumbnail = material.getThumbPath();
        entity.finished = material.getFinished();
        entity.type = material.getType();
        entity.state = 0;
        entity.doneSubCount = 0;
        entity.totalSubCount = 0;
        entity.md5 = material.getMd5();
        resourceDao.insert(entity);
    }

    private void insertMaterials(String serverId, List<RespMaterialData> materials) {
        List<AccountantResourceEntity> entities = new ArrayList<>();
        for (RespMaterialData material : materials) {
            AccountantResourceEntity entity = new AccountantResourceEntity();
            entity.subjectId = material.getId();
            entity.levelId = serverId;
            entity.content = material.getName();
            entity.resPath = material.getPath();
            entity.resThumbnail = material.getThumbPath();
            entity.finished = material.getFinished();
            entity.type = material.getType();
            entity.state = 0;
            entity.doneSubCount = 0;
            entity.totalSubCount = 0;
            entity.md5 = material.getMd5();
            entities.add(entity);
        }
        resourceDao.insertAll(entities);
    }

    public void saveChapterDetails(String serverId, RespChapterDetailsData details) {
        // getDoneCount (countPending) chooses the path. At zero there is nothing to reconcile, so
        // each non-empty list is batch-inserted.
        if (getDoneCount(serverId) == 0) {
            if (details.getDocResList() != null && details.getDocResList().size() > 0)
                insertMaterials(serverId, details.getDocResList());
            if (details.getVideoResList() != null && details.getVideoResList().size() > 0)
                insertMaterials(serverId, details.getVideoResList());
            if (details.getGameResList() != null && details.getGameResList().size() > 0)
                insertMaterials(serverId, details.getGameResList());
            if (details.getExerciseInfoList() != null && details.getExerciseInfoList().size() > 0)
                insertExercises(serverId, details.getExerciseInfoList());
        } else {
            // The stored ids are read before any insert, so rows added below are never considered
            // for removal. For example, stored [A, B] and response [B, C] removes A, updates B and
            // inserts C.
            List<String> ids = getResourceIds(serverId);
            List<String> newIds = collectAllIds(details);
            for (String id : ids) {
                if (!newIds.contains(id)) {
                    removeResource(serverId, id);
                }
            }

            if (details.getDocResList() != null && details.getDocResList().size() > 0) {
                for (RespMaterialData material : details.getDocResList()) {
                    if (resourceDao.countByNameAndParent(serverId, material.getId()) == 0)
                        insertMaterial(serverId, material);
                    else
                        updateMaterial(serverId, material);
                }
            }

            if (details.getVideoResList() != null && details.getVideoResList().size() > 0) {
                for (RespMaterialData material : details.getVideoResList()) {
                    if (resourceDao.countByNameAndParent(serverId, material.getId()) == 0)
                        insertMaterial(serverId, material);
                    else
                        updateMaterial(serverId, material);
                }
            }

            if (details.getGameResList() != null && details.getGameResList().size() > 0) {
                for (RespMaterialData material : details.getGameResList()) {
                    if (resourceDao.countByNameAndParent(serverId, material.getId()) == 0)
                        insertMaterial(serverId, material);
                    else
                        updateMaterial(serverId, material);
                }
            }

            if (details.getExerciseInfoList() != null && details.getExerciseInfoList().size() > 0) {
                for (RespExerciseData exercise : details.getExerciseInfoList()) {
                    // Exercises are inserted only when absent; this method never changes an
                    // existing exercise row. Each child is then checked on its own with crosshead
                    // 1, so a parent that is already stored can still gain new children.
                    if (resourceDao.countByNameAndParent(serverId, exercise.getId()) == 0) {
                        insertExercise(serverId, exercise.getId(), 0);
                    }
                    if (7 == exercise.getType()) {
                        for (RespExerciseData childExercise : exercise.getChildIdList()) {
                            if (resourceDao.countByNameAndParent(serverId, childExercise.getId()) == 0) {
                                insertExercise(serverId, childExercise.getId(), 1);
                            }
                        }
                    }
                }
            }
        }
    }

    public int countResources(String serverId) {
        return resourceDao.countByAccountant(serverId);
    }

    public List<String> getResourceIds(String serverId) {
        return resourceDao.findIdsByAccountant(serverId);
    }

    public String getBookName(String id) {
        return bookDao.getChapterTitle(id);
    }

    public String getBookCover(String id) {
        return bookDao.getChapterCover(id);
    }

    /**
     * Counted with resourceDao.countPending. saveChapterDetails and the offline checks in
     * ResourceViewModel branch on whether this is zero.
     */
    public int getDoneCount(String serverId) {
        return resourceDao.countPending(serverId);
    }

    public int getTotalCount(String serverId) {
        return resourceDao.countByParent(serverId);
    }

    public int countSubQuestions(String serverId) {
        return resourceDao.countBySubject(serverId);
    }

    public List<AccountantResourceEntity> getResources(String serverId) {
        return resourceDao.findByAccountant(serverId);
    }

    /**
     * This and the following wrappers pass their arguments on unchanged. What each one counts is
     * decided by the dao method it calls, not by the wrapper's name.
     */
    public int countExercises(String serverId) {
        return resourceDao.countByType(serverId);
    }

    public int countMaterials(String serverId) {
        return resourceDao.countByStatus(serverId);
    }

    public int countByType(String serverId, int type) {
        return resourceDao.countByStatusAndLevel(serverId, type);
    }

    public int countByState(String serverId, int level) {
        return resourceDao.countByLevel(serverId, level);
    }

    public List<AccountantResourceEntity> getResourcesByType(String serverId, int state) {
        return resourceDao.findByLevel(serverId, state);
    }

    public int countFinished(String serverId) {
        return resourceDao.countDeleted(serverId);
    }

    public float getBookProgress(String id) {
        return bookDao.getProgress(id);
    }

    public float getBookScore(String id) {
        return bookDao.getScore(id);
    }
}
