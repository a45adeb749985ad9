/*
 * Copies server course and textbook data into the local review tables through three DAOs taken
 * once from the EduDatabase singleton. saveCourseLevels upserts course rows, and
 * saveCourseKnowledge replaces a course's two-tier chapter rows. saveLevelsForCourse turns the
 * book rows stored for a course into level rows that start locked, and saveLevelProgress writes
 * server progress onto those levels. saveExerciseKnowledge keeps a textbook's links between
 * knowledge points and exercises in step with the server list. The save methods catch Exception,
 * log it and post a BusinessException on EventBus2, while the count, read and update helpers call
 * the DAOs directly.
 */
package com.edu.review.data.local

import com.edu.framework.db.database.EduDatabase
import com.edu.framework.db.entity.review.LevelSubjectGroupEntity
import com.edu.framework.db.entity.review.RushLevelBookEntity
import com.edu.framework.db.entity.review.SubjectLevelEntity
import com.edu.framework.eventbus.BusinessException
import com.edu.framework.eventbus.EventBus2
import com.edu.framework.user2.ReviewCache
import com.edu.framework.db.dao.review.LevelSubjectGroupDao
import com.edu.framework.db.dao.review.RushLevelBookDao
import com.edu.framework.db.dao.review.SubjectLevelDao
import com.edu.framework.util.LogUtils
import com.edu.framework.util.StackTraceUtils
import com.edu.review.model.http.bean.CourseVo
import com.edu.review.model.http.bean.ExerciseKnowledgeVo
import com.edu.review.model.http.bean.KnowledgeListVo
import com.edu.review.model.http.bean.LevelProgressVo

/**
 * 教材Cache
 */
object LevelCache {
    /**
     * These are resolved when the object is first initialised, so the first use of LevelCache
     * fetches all three DAOs from the database singleton.
     */
    private val rushLevelBookDao: RushLevelBookDao = EduDatabase.getSingleton().rushLevelBookDao()
    private val subjectLevelDao: SubjectLevelDao = EduDatabase.getSingleton().subjectLevelDao()
    private val levelSubjectGroupDao: LevelSubjectGroupDao = EduDatabase.getSingleton().levelSubjectGroupDao()

    /**
     * Builds a book row without saving it. saveCourseKnowledge uses level 1 for chapter rows under
     * a course and level 2 for their children, while saveCourseLevels writes course rows at level
     * 0.
     */
    private fun createRushLevelBook(
        serverId: String, parentId: String, content: String,
        level: Int, sortNum: Int
    ): RushLevelBookEntity {
        val entity = RushLevelBookEntity()
        entity.level = level
        entity.content = content
        entity.parentId = parentId
        entity.serverId = serverId
        entity.sortNum = sortNum
        return entity
    }

    /**
     * 获取可使用的课程列表 getCourseLevelBooks
     */
    fun getCourseLevelBooks(): List<RushLevelBookEntity> {
        return rushLevelBookDao.listLimited(0)
    }

    fun countSubjectLevels(courseId: String, unlocked: Boolean): Int {
        return subjectLevelDao.getCountByFlag(courseId, unlocked)
    }

    /**
     * flag is passed to countUpToSortNum as its second argument, so the count is whatever that
     * query gives for this value.
     */
    fun countSubjectLevelsByFlag(courseId: String, flag: Int): Int {
        return subjectLevelDao.countUpToSortNum(courseId, flag)
    }

    /**
     * 课程下的关卡数量
     */
    fun countSubjectLevelsByCourse(courseId: String): Int {
        return subjectLevelDao.countByCourseId(courseId)
    }

    /**
     * 获取可使用列表 countRushLevelBooks
     * @param courseId 课程唯一标识
     */
    fun countRushLevelBooks(courseId: String): Int {
        return rushLevelBookDao.countByCode(courseId)
    }

    /**
     * 教材时间 getRushLevelUpdateTime
     * @param courseId 课程唯一标识
     */
    fun getRushLevelUpdateTime(courseId: String): Long {
        // Returns the Long that getIdByKey gives for the course id. updateLevelUpdateTime writes a
        // course's time through updateTime.
        return rushLevelBookDao.getIdByKey(courseId)
    }

    /**
     * 保存关卡列表
     */
    fun saveLevelProgress(levelProgresses: List<LevelProgressVo>?) {
        // A null list does nothing. The course id comes from ReviewCache for every row, not
        // from the item, so all progress lands under the current course. An exception stops the
        // loop, and rows already written stay.
        if (levelProgresses != null) {
            try {
                for (t in levelProgresses) {
                    // Only unlockFlag 0 maps to locked, so 1 or any other value gives lock false.
                    val lock = t.unlockFlag == 0
                    // The trailing 1 and 0 are the same for every row, and section id, progress,
                    // stars and lock are the only values taken from each item.
                    subjectLevelDao.updateProgress(
                        t.sectionId, ReviewCache.getInstance().courseId, t.progressPercent,
                        t.starNumber, lock, 1, 0
                    )
                }
            } catch (e: Exception) {
                // Failures are logged and posted as a BusinessException instead of rethrown, so
                // the caller gets no Exception from this method.
                LogUtils.logError(StackTraceUtils.getStackTraceString(e))
                EventBus2.post(BusinessException("saveLevelInfo出错 ：" + e.message))
            }
        }
    }

    /**
     * 保存教材的知识列表数据
     */
    fun saveCourseKnowledge(courseId: String, rushLevelBookVoList: List<KnowledgeListVo>?) {
        // Null or empty input clears the course's book rows and subject levels. These deletes sit
        // outside the try, so a DAO error here reaches the caller.
        if (rushLevelBookVoList == null || rushLevelBookVoList.size == 0) {
            rushLevelBookDao.deleteByKey(courseId) //删除对应教材下的关数据
            subjectLevelDao.deleteByCourseId(courseId)
            return
        }
        try {
            // The list is sized for the top-level items only, and their children make it grow.
            val booklist: MutableList<RushLevelBookEntity> = ArrayList(rushLevelBookVoList.size)
            // Old rows are deleted before the new ones are built, and nothing is inserted until
            // the loop ends. An exception in the middle of the loop therefore leaves this course
            // with no book rows and no subject levels.
            rushLevelBookDao.deleteByKey(courseId)
            subjectLevelDao.deleteByCourseId(courseId)
            for (vo in rushLevelBookVoList) {
                val serverId = vo.id
                val content = vo.name
                // Top-level items are stored under the course id at level 1, with their own sort
                // value.
                var entity: RushLevelBookEntity =
                    createRushLevelBook(serverId, courseId, content, 1, vo.sort)
                booklist.add(entity)
                if (vo.blist != null) {
                    for (current in vo.blist) {
                        val serverIdC = current.id
                        // A child's parent comes from its upperId field, not from the id of the
                        // enclosing item.
                        val parentIdC = current.upperId
                        val contentC = current.name
                        entity = createRushLevelBook(
                            serverIdC, parentIdC,
                            contentC, 2, current.sort
                        )
                        booklist.add(entity)
                    }
                }
            }
            if (booklist.size > 0) {
                // This is one batch insert. For example, two items with three children each insert
                // eight rows here.
                rushLevelBookDao.insertAll(booklist)
            }
        } catch (e: Exception) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e))
            EventBus2.post(BusinessException("教材数据保存出错 ：" + e.message))
        }
    }

    /**
     * 保存关卡数据,章节下的关
     *
     * @param parentId 教材id
     */
    fun saveLevelsForCourse(parentId: String?, freshInitData: Boolean) {
        // A fresh init first drops the textbook's subject-group links and the course's levels.
        // This happens even when parentId is null or has no book rows, so the course can be left
        // with no levels.
        if (freshInitData) {
            levelSubjectGroupDao.deleteByTextbook(parentId)
            subjectLevelDao.deleteByCourseId(parentId)
        }
        val subjectLevelList: MutableList<SubjectLevelEntity> = ArrayList()
        // Levels are built from book rows already stored for this key, so nothing is created until
        // such rows exist.
        val rushLevelBookEntityList = rushLevelBookDao.listByKey(parentId)
        if (rushLevelBookEntityList != null && rushLevelBookEntityList.size > 0 && parentId != null && parentId.isNotEmpty()) {
            try {
                val levelIds: MutableList<String> = ArrayList(rushLevelBookEntityList.size)
                for (t in rushLevelBookEntityList) {
                    val entity = SubjectLevelEntity()
                    entity.nodeId = t.serverId
                    entity.name = t.content
                    // Every new level starts locked with flag 1, and saveLevelProgress later
                    // writes the server's lock state.
                    entity.lock = true
                    entity.courseId = parentId
                    entity.flag = 1
                    entity.sortNum = t.sortNum
                    levelIds.add(t.serverId)
                    // Existing levels are looked up by node id alone and left as they are, which
                    // keeps their progress. Only new node ids are inserted.
                    if (subjectLevelDao.findByNodeId(t.serverId) == null) {
                        subjectLevelList.add(entity)
                    }
                }
                if (levelIds.size > 0) {
                    // Levels of this course whose node ids are no longer among the book rows are
                    // removed. Example: with stored levels A, B, C and book rows B, C, D, B and C
                    // stay untouched, A is deleted and D is inserted.
                    subjectLevelDao.deleteByCourseIdExcept(parentId, levelIds)
                }
                if (subjectLevelList.size > 0) {
                    subjectLevelDao.insertAll(subjectLevelList)
                }
            } catch (e: Exception) {
                LogUtils.logError(StackTraceUtils.getStackTraceString(e))
                EventBus2.post(BusinessException("闯关初始化数据保存出错 ：" + e.message))
            }
        }
    }

    /**
     * 保存知识点与题目的关联，并删除教材下已不存在的题目
     */
    fun saveExerciseKnowledge(exerciseKnowledgeVos: List<ExerciseKnowledgeVo?>?, textbookId: String?) {
        try {
            // These are the subject ids currently linked to the textbook. Each exercise id seen in
            // the input is removed from this list, and whatever remains is deleted at the end.
            val ids = levelSubjectGroupDao.getSubjectIdsByTextbook(textbookId)
            if (exerciseKnowledgeVos != null) {
                for (vo in exerciseKnowledgeVos) {
                    if (vo == null) {
                        continue
                    }
                    // An existing pair of knowledge point and exercise is kept as it is, including
                    // its stored time, and only missing pairs are inserted.
                    var levelSubjectGroupEntity =
                        levelSubjectGroupDao.getByNodeAndSubject(
                            vo.kpId,
                            vo.exerciseId
                        )
                    if (ids != null && ids.size > 0) {
                        // remove drops only the first matching entry, so an id held twice in the
                        // list needs two input items to escape deletion.
                        ids.remove(vo.exerciseId)
                    }
                    if (levelSubjectGroupEntity == null) {
                        levelSubjectGroupEntity = LevelSubjectGroupEntity()
                        levelSubjectGroupEntity.nodeId = vo.kpId
                        levelSubjectGroupEntity.subjectId = vo.exerciseId
                        levelSubjectGroupEntity.textbookId = textbookId
                        levelSubjectGroupEntity.time = vo.time
                        levelSubjectGroupDao.insert(levelSubjectGroupEntity)
                    }
                }
            }
            // Example: with stored e1, e2, e3 and input e1 and e3, e2 is deleted. Null or all-null
            // input deletes every listed subject for the textbook.
            if (ids != null && ids.size > 0) {
                levelSubjectGroupDao.deleteBySubjects(ids, textbookId)
            }
        } catch (e: Exception) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e))
            EventBus2.post(BusinessException("数据保存出错 ：" + e.message))
        }
    }

    /**
     * 保存课程列表
     *
     * @param rushLevelBookVoList
     */
    fun saveCourseLevels(rushLevelBookVoList: List<CourseVo?>?) {
        // Null leaves the table untouched, whereas an empty list clears it through deleteAll
        // before returning.
        if (rushLevelBookVoList == null) {
            return
        }
        if (rushLevelBookVoList.isEmpty()) {
            rushLevelBookDao.deleteAll() //删除对应课程
            return
        }
        try {
            var ids: MutableList<String> = ArrayList(rushLevelBookVoList.size)
            for (vo in rushLevelBookVoList) {
                val entity = RushLevelBookEntity()
                entity.level = 0
                entity.serverId = vo?.id
                // Course rows are stored at level 0 with parentId "-1", apart from the level 1 and
                // 2 rows that saveCourseKnowledge writes under a course id.
                entity.parentId = "-1"
                entity.content = vo?.name
                ids.add(entity.serverId)
                val tempEntity = rushLevelBookDao.getByKey(entity.serverId)
                if (tempEntity == null) {
                    rushLevelBookDao.insert(entity)
                } else {
                    // This is an upsert by server id. An existing row keeps its updateResTime and
                    // sourceType, while level, parent and name are taken from the server.
                    entity.updateResTime = tempEntity.updateResTime
                    entity.sourceType = tempEntity.sourceType
                    rushLevelBookDao.update(entity)
                }
            }
            if (ids.size > 0) {
                // ids is replaced by the keys that findKeysByIds returns for the collected server
                // ids, and only that result is passed to deleteByIds. An empty result deletes
                // nothing.
                ids = rushLevelBookDao.findKeysByIds(ids)
            }
            if (ids.size > 0) {
                rushLevelBookDao.deleteByIds(ids) //删除没有的数据
            }
        } catch (e: Exception) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e))
            EventBus2.post(BusinessException("教材数据保存出错 ：" + e.message))
        }
    }

    /**
     * This setter and updateLevelUpdateTime call the DAO with no try/catch, so unlike the save
     * methods their errors reach the caller.
     */
    fun updateLevelState(parentId: String?, flag: Int) {
        rushLevelBookDao.updateCount(parentId, flag)
    }

    fun updateLevelUpdateTime(courseId: String, updateTime: Long) {
        rushLevelBookDao.updateTime(courseId, updateTime)
    }
}
