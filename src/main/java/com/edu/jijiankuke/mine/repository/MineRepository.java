/*
 * Keeps the "mine" screens' error lists, error contents and favorites in the local database and
 * reads them back. Save methods take server response beans, turn them into entities and either
 * replace the rows for a key (delete, then insert) or upsert each row after a lookup. Read methods
 * return entities or wrap them in DTOs. Failures in the wrapping and saving methods are logged and
 * posted as a BusinessException on EventBus2 instead of being thrown. One instance, reached
 * through getInstance, holds every DAO taken from the EduDatabase singleton.
 */
package com.edu.jijiankuke.mine.repository;

import com.edu.framework.db.data.mine.ErrorContentDto;
import com.edu.framework.db.data.mine.FavoriteMaterialDto;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.course.CourseMaterialEntity;
import com.edu.framework.db.entity.mine.ErrorContentEntity;
import com.edu.framework.db.entity.mine.ErrorListEntity;
import com.edu.framework.db.entity.mine.ExamErrorListEntity;
import com.edu.framework.db.entity.mine.FavoriteEntity;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.course.dao.CourseMaterialDao;
import com.edu.framework.dao.mine.ErrorContentDao;
import com.edu.framework.dao.mine.ErrorListDao;
import com.edu.framework.dao.mine.ExamErrorListDao;
import com.edu.framework.dao.mine.FavoriteDao;
import com.edu.framework.user2.UserCache;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.StackTraceUtils;
import com.edu.jijiankuke.fgmine.model.http.bean.RespErrContent;
import com.edu.jijiankuke.fgmine.model.http.bean.RespErrCount;
import com.edu.jijiankuke.fgmine.model.http.bean.RespFavMaterial;
import com.edu.jijiankuke.fgmine.model.http.bean.RespFavSubject;

import java.util.ArrayList;
import java.util.List;

public class MineRepository {
    /**
     * volatile makes a thread that sees a non-null instance also see the fully constructed object,
     * which the double-checked locking in getInstance depends on.
     */
    private static volatile MineRepository instance;

    private final ErrorListDao errorListDao;
    private final FavoriteDao favoriteDao;
    private final ErrorContentDao errorContentDao;
    private final CourseMaterialDao materialDao;
    private final ExamErrorListDao examErrorListDao;

    /**
     * The outer check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two threads that both saw null from each building a repository.
     */
    public static MineRepository getInstance() {
        if (instance == null) {
            synchronized (MineRepository.class) {
                if (instance == null) {
                    instance = new MineRepository(EduDatabase.getSingleton());
                }
            }
        }
        return instance;
    }

    /**
     * DAOs are fetched once here and shared by every later call. The constructor is private, so
     * getInstance is the only way in.
     */
    private MineRepository(EduDatabase db) {
        errorListDao = db.errorListDao();
        favoriteDao = db.favoriteDao();
        errorContentDao = db.errorContentDao();
        materialDao = db.courseMaterialDao();
        examErrorListDao = db.examErrorListDao();
    }

    /**
     * Marks the user as logged out and blanks the token in UserCache, then disconnects the
     * EduSmartClient singleton. No database rows are touched.
     */
    public void clearSessionAndDisconnect() {
        UserCache.getInstance().setLogin(false);
        UserCache.getInstance().setToken("");
        EduSmartClient.getSingleton().disconnect();
    }

    public void deleteErrorList(String tdId) {
        errorListDao.resetErrorNumber(tdId);
    }

    public void deleteFavorites(List<String> favIds) {
        favoriteDao.deleteByContents(favIds);
    }

    /**
     * Resets the stored error number of the exam error list keyed by khzyFsId, leaving the row in
     * place; removeExamErrorListById is the method that deletes.
     */
    public void removeExamErrorList(String khzyFsId) {
        examErrorListDao.resetErrorNumber(khzyFsId);
    }

    public void removeExamErrorListById(String khzyFsId) {
        examErrorListDao.deleteByTextbookId(khzyFsId);
    }

    public int countExamErrors(String textbookId) {
        return examErrorListDao.countErrors(textbookId);
    }

    public List<ExamErrorListEntity> getExamErrorLists(String textbookId) {
        return examErrorListDao.getErrorsByTextbookId(textbookId);
    }

    /**
     * Wraps each ErrorContentEntity for the key in its own ErrorContentDto. The result list is
     * created before the try, so callers always get a list: empty when nothing matches, or holding
     * only the items added before an exception.
     */
    public List<ErrorContentDto> getErrorContents(String eid) {
        List<ErrorContentDto> result = new ArrayList<>();

        try {
            List<ErrorContentEntity> errorContentEntities = errorContentDao.loadByKey(eid);
            for (ErrorContentEntity errorContentEntity : errorContentEntities) {
                ErrorContentDto mineSubjectMerge = new ErrorContentDto();
                mineSubjectMerge.errorContent = errorContentEntity;
                result.add(mineSubjectMerge);
            }
        } catch (Exception e) {
            String detailStackTrace = StackTraceUtils.getStackTraceString(e);
            LogUtils.logError(detailStackTrace);
            // Reporting the error through EventBus2 rather than rethrowing lets the method still
            // return the partially filled list.
            EventBus2.post(new BusinessException("数据获取出错 ：" + e.getMessage()));
        }
        return result;
    }

    public List<ErrorListEntity> getErrorLists(String tbId) {
        return errorListDao.getUnremarkedByTextbookId(tbId);
    }

    /**
     * saveFlaggedErrorLists is the only method here that sets remark, to "1"; saveErrorLists
     * leaves it unset.
     */
    public List<ErrorListEntity> getErrorListsByTextbookId(String textbookId) {
        return errorListDao.getRemarkedByTextbookId(textbookId);
    }

    /**
     * A single DAO count across all the given error list ids, rather than one count per id.
     */
    public int countErrorContents(List<String> errorListIds) {
        return errorContentDao.countByKeys(errorListIds);
    }

    /**
     * Builds one FavoriteMaterialDto per favorite row, attaching its course material where one
     * applies. As with getErrorContents, an exception yields the rows collected so far and an
     * EventBus2 post.
     */
    public List<FavoriteMaterialDto> getFavorites(String tbId, int type) {
        List<FavoriteMaterialDto> result = new ArrayList<>();

        try {
            // type 1 is loaded together with type 6
            List<FavoriteEntity> favoriteEntities = type == 1
                    ? favoriteDao.getFavoritesByTextbookAndTypes(tbId, type, 6)
                    : favoriteDao.getFavoritesByTextbookAndType(tbId, type);

            // For example, type 1 with stored rows of types 1 and 6 returns both. Each DTO gets
            // the material whose serverId equals the favorite's content.
            for (FavoriteEntity favoriteEntity : favoriteEntities) {
                FavoriteMaterialDto material = new FavoriteMaterialDto();
                // type 7 favorites have no course material attached
                if (favoriteEntity.type != 7) {
                    // content holds the material's serverId, as written by saveFavoriteMaterials.
                    // The material stays null for type 7 rows and when no material matches.
                    material.material = materialDao.findByServerId(favoriteEntity.content);
                }
                material.favorite = favoriteEntity;
                result.add(material);
            }
        } catch (Exception e) {
            String detailStackTrace = StackTraceUtils.getStackTraceString(e);
            LogUtils.logError(detailStackTrace);
            EventBus2.post(new BusinessException("数据获取出错 ：" + e.getMessage()));
        }
        return result;
    }

    /**
     * Replaces every error content row under errorListId with the given list. A null list returns
     * before the delete and keeps the old rows, while an empty list deletes them and inserts
     * nothing.
     */
    public void saveErrorContents(String errorListId, List<RespErrContent> errorContentList) {
        LogUtils.logDebug("db saveErrorList:" + errorContentList);
        if (errorContentList == null) return;

        try {

            errorContentDao.deleteByKey(errorListId);
            for (RespErrContent errorContent : errorContentList) {
                ErrorContentEntity entity = new ErrorContentEntity();
                entity.errorListId = errorListId;
                entity.errorCount = errorContent.getErrorNumber();
                // Each row written from server data gets errorFlag 1 and syncFlag 1.
                entity.errorFlag = 1;
                entity.syncFlag = 1;
                // studentId comes from the user currently held in BaseCache, not from the
                // response.
                entity.studentId = BaseCache.create().getUserId();
                entity.subjectId = errorContent.getId();
                // Integer.valueOf throws NumberFormatException on a non-numeric type. The catch
                // below ends the loop, so the deleted rows are gone and only the entries before it
                // are inserted.
                entity.subjectType = Integer.valueOf(errorContent.getType());
                entity.remark = errorContent.getQuestion();
                errorContentDao.insert(entity);
            }

        } catch (Exception e) {
            String detailStackTrace = StackTraceUtils.getStackTraceString(e);
            LogUtils.logError(detailStackTrace);
            EventBus2.post(new BusinessException("数据获取出错 ：" + e.getMessage()));
        }
    }

    /**
     * Upserts one error list row per response item, keyed by taskId. Nothing is deleted, so stored
     * tasks that are missing from the list remain.
     */
    public void saveErrorLists(List<RespErrCount> errorCountList) {
        LogUtils.logDebug("db saveErrorList:" + errorCountList);
        if (errorCountList == null) return;

        try {
            for (RespErrCount errorCount : errorCountList) {
                ErrorListEntity entity = new ErrorListEntity();
                entity.taskName = errorCount.getTdName();
                entity.errorNumber = errorCount.getErrorCount();
                entity.taskId = errorCount.getTdId();
                entity.textbookId = errorCount.getCourseId();
                entity.courseId = errorCount.getAppCourseId();
                // A lookup for each item decides between insert and update. Duplicate taskIds in
                // one list therefore end with the last item's values.
                if (errorListDao.getByTaskId(entity.taskId) == null) {
                    errorListDao.insert(entity);
                } else {
                    errorListDao.update(entity);
                }
            }
        } catch (Exception e) {
            String detailStackTrace = StackTraceUtils.getStackTraceString(e);
            LogUtils.logError(detailStackTrace);
            EventBus2.post(new BusinessException("数据获取出错 ：" + e.getMessage()));
        }
    }

    /**
     * Upserts exam error lists keyed by khzyFsId, also storing taskType and examName.
     */
    public void saveExamErrorLists(List<RespErrCount> errorCountList) {
        LogUtils.logDebug("db saveErrorList:" + errorCountList);
        if (errorCountList == null) return;

        try {
            for (RespErrCount errorCount : errorCountList) {
                ExamErrorListEntity entity = new ExamErrorListEntity();

                // Task types 7 and 8 get fixed names ("期中考试" and "期末考试") whatever tdName says. For
                // example, taskType 8 with tdName "Unit 3" stores "期末考试"; any other type keeps
                // tdName.
                if (errorCount.getTaskType() == 7) {
                    entity.taskName = "期中考试";
                } else if (errorCount.getTaskType() == 8) {
                    entity.taskName = "期末考试";
                } else {
                    entity.taskName = errorCount.getTdName();
                }

                entity.errorNumber = errorCount.getErrorCount();
                entity.taskId = errorCount.getTdId();
                entity.textbookId = errorCount.getCourseId();
                entity.khzyFsId = errorCount.getKhzyFsId();
                entity.taskType = errorCount.getTaskType();
                entity.examName = errorCount.getExamName();
                // Duplicate khzyFsIds in one list leave the last item's values.
                if (examErrorListDao.findByKhzyFsId(entity.khzyFsId) == null) {
                    examErrorListDao.insert(entity);
                } else {
                    examErrorListDao.update(entity);
                }
            }
        } catch (Exception e) {
            String detailStackTrace = StackTraceUtils.getStackTraceString(e);
            LogUtils.logError(detailStackTrace);
            EventBus2.post(new BusinessException("数据获取出错 ：" + e.getMessage()));
        }
    }

    /**
     * Same upsert by taskId as saveErrorLists, except that remark is set to "1", which
     * distinguishes these rows from those saveErrorLists writes.
     */
    public void saveFlaggedErrorLists(List<RespErrCount> errorCountList) {
        LogUtils.logDebug("db saveErrorList:" + errorCountList);
        if (errorCountList == null) return;

        try {
            for (RespErrCount errorCount : errorCountList) {
                ErrorListEntity entity = new ErrorListEntity();
                entity.taskName = errorCount.getTdName();
                entity.errorNumber = errorCount.getErrorCount();
                entity.taskId = errorCount.getTdId();
                entity.textbookId = errorCount.getCourseId();
                entity.remark = "1";
                entity.courseId = errorCount.getAppCourseId();
                if (errorListDao.getByTaskId(entity.taskId) == null) {
                    errorListDao.insert(entity);
                } else {
                    errorListDao.update(entity);
                }
            }
        } catch (Exception e) {
            String detailStackTrace = StackTraceUtils.getStackTraceString(e);
            LogUtils.logError(detailStackTrace);
            EventBus2.post(new BusinessException("数据获取出错 ：" + e.getMessage()));
        }
    }

    /**
     * Replaces the favorites of one textbook and type, and upserts the linked course materials.
     * Materials are never deleted here, only inserted or updated by serverId with favFlag 1.
     */
    public void saveFavoriteMaterials(String tbId, int type, List<RespFavMaterial> favMaterialList) {
        if (favMaterialList == null) return;

        try {
            // type 1 also replaces the stored type 6 favorites
            if (type == 1) {
                favoriteDao.deleteByTextbookAndType(tbId, 6);
            }
            favoriteDao.deleteByTextbookAndType(tbId, type);

            for (RespFavMaterial favMaterial : favMaterialList) {
                CourseMaterialEntity material = new CourseMaterialEntity();
                material.serverId = favMaterial.getResourceId();
                material.type = type;
                material.name = favMaterial.getName();
                material.content = favMaterial.getPath();
                material.thumbnail = favMaterial.getThumbPath();
                material.contentSize = favMaterial.getSize();
                material.favFlag = 1;
                // findByServerId is also what getFavorites uses to join a favorite to its
                // material, so serverId must stay unique among materials.
                if (materialDao.findByServerId(material.serverId) == null) {
                    materialDao.insert(material);
                } else {
                    materialDao.update(material);
                }

                FavoriteEntity favoriteEntity = new FavoriteEntity();
                favoriteEntity.serverId = favMaterial.getId();
                favoriteEntity.textbookId = tbId;
                favoriteEntity.type = type;
                // This link lets getFavorites find the material through the favorite's content.
                favoriteEntity.content = material.serverId;
                // The timestamp is the local save time, not a value from the server.
                favoriteEntity.timestamp = System.currentTimeMillis();
                favoriteEntity.remark = material.name;
                favoriteDao.insert(favoriteEntity);
            }

        } catch (Exception e) {
            String detailStackTrace = StackTraceUtils.getStackTraceString(e);
            LogUtils.logError(detailStackTrace);
            EventBus2.post(new BusinessException("数据获取出错 ：" + e.getMessage()));
        }
    }

    /**
     * Replaces the favorites of one textbook and type with subject entries. No material is stored,
     * and content holds the subject's objectId.
     */
    public void saveFavoriteSubjects(String tbId, int type, List<RespFavSubject> favSubjectList) {
        if (favSubjectList == null) return;

        try {
            favoriteDao.deleteByTextbookAndType(tbId, type);

            for (RespFavSubject subject : favSubjectList) {
                FavoriteEntity favoriteEntity = new FavoriteEntity();
                favoriteEntity.serverId = subject.getId();
                favoriteEntity.textbookId = tbId;
                favoriteEntity.type = type;
                favoriteEntity.content = subject.getObjectId();
                favoriteEntity.timestamp = System.currentTimeMillis();
                favoriteEntity.remark = subject.getQuestion();
                // A non-numeric type throws here and is caught below. The stored rows are already
                // deleted, and only the subjects before it are inserted.
                favoriteEntity.subjectType = Integer.valueOf(subject.getType());
                favoriteDao.insert(favoriteEntity);
            }

        } catch (Exception e) {
            String detailStackTrace = StackTraceUtils.getStackTraceString(e);
            LogUtils.logError(detailStackTrace);
            EventBus2.post(new BusinessException("数据获取出错 ：" + e.getMessage()));
        }
    }

    /**
     * Lowers the stored error number by count through the DAO, for the id passed as tbId.
     */
    public void updateErrorListStatus(String tbId, int count) {
        errorListDao.subtractErrorNumber(tbId, count);
    }

    /**
     * The exam counterpart lowers the error number of the list keyed by khzyFsId.
     */
    public void updateExamErrorListStatus(String khzyFsId, int count) {
        examErrorListDao.decreaseErrorNumber(khzyFsId, count);
    }
}
