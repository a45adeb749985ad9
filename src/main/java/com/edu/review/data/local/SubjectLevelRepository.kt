/*
 * Builds the per-course level list from local tables and answers a few per-node DAO queries.
 * getLevelProgress walks the levels in sorted order and carries state from one level to the next:
 * the previous lock, a pending first level past the count, and the last chapter shown. Its result
 * therefore depends on that order.
 */
package com.edu.review.data.local

import com.edu.framework.db.data.level.SubjectLevelData
import com.edu.framework.db.database.EduDatabase
import com.edu.framework.eventbus.BusinessException
import com.edu.framework.eventbus.EventBus2
import com.edu.framework.user2.ReviewCache
import com.edu.framework.util.LogUtils
import com.edu.framework.util.StackTraceUtils

object SubjectLevelRepository {

    /**
     * The three DAOs are taken from the database singleton once, when this object is first used.
     */
    private val rushLevelBookDao = EduDatabase.getSingleton().rushLevelBookDao()
    private val mSubjectLevelDao = EduDatabase.getSingleton().subjectLevelDao()
    private val levelSubjectGroupDao = EduDatabase.getSingleton().levelSubjectGroupDao()

    /**
     * True when the book table has any row for the given course id; getLevelProgress instead
     * counts for ReviewCache's course.
     */
    fun hasRushLevelBook(courseId: String?): Boolean {
        return rushLevelBookDao.countByKey(courseId) != 0
    }

    /**
     * Never returns null; on any exception it logs, posts a BusinessException and returns the
     * levels added before the failure.
     */
    fun getLevelProgress(courseId: String?): List<SubjectLevelData>? {
        val result: MutableList<SubjectLevelData> = ArrayList()
        try {
            var isFirstEnter = true
            // This counts books for the course held in ReviewCache. When the count is zero,
            // every level is unlocked.
            val rushLevelBookCount = rushLevelBookDao.countByKey(ReviewCache.getInstance().courseId)
            // Levels are compared by sortNum against this count. Example with count 2 and sortNums
            // 0 to 4: levels 0 and 1 unlock as below it, 2 as equal to it, 3 as the first level
            // past it, and 4 copies its own lock only if level 3 is locked.
            val allFlagCount = mSubjectLevelDao.getCountByFlag(courseId, false)
            val levelList = mSubjectLevelDao.getSortedByCourseId(courseId)
            if (levelList != null && levelList.isNotEmpty()) {
                var preLock = false
                var chapterName = ""
                var parentId = ""
                for (subjectLevel in levelList) {
                    // Levels without any subject group are left out of the result, yet preLock is
                    // still set from them below.
                    val exitFlag = levelSubjectGroupDao.countByNode(subjectLevel.nodeId) > 0
                    if (exitFlag) {
                        val subLevelEntity = SubjectLevelData()
                        subLevelEntity.donePercent = subjectLevel.progressPercent
                        subLevelEntity.starCount = subjectLevel.starNumber
                        subLevelEntity.levelName = subjectLevel.name
                        // 排序号不超过计数的关卡及其后第一关解锁，其余关卡在上一关锁定时沿用自身锁定状态
                        if (rushLevelBookCount == 0) {
                            subLevelEntity.isLock = false
                        } else if (allFlagCount > subjectLevel.sortNum) {
                            subLevelEntity.isLock = false
                        } else if (allFlagCount == subjectLevel.sortNum) {
                            subLevelEntity.isLock = false
                            // With a count of 0, level 0 takes this branch and uses up
                            // isFirstEnter, so level 1 already depends on the previous lock.
                            if (subjectLevel.sortNum == 0) {
                                isFirstEnter = false
                            }
                        } else {
                            if (isFirstEnter) {
                                isFirstEnter = false
                                subLevelEntity.isLock = false
                            } else {
                                if (preLock) {
                                    subLevelEntity.isLock = subjectLevel.lock
                                } else {
                                    subLevelEntity.isLock = false
                                }
                            }
                        }
                        subLevelEntity.levelId = subjectLevel.nodeId
                        val tempName = rushLevelBookDao.getNameByKey(subjectLevel.nodeId)
                        val tempParentId = rushLevelBookDao.getValueByKey(subjectLevel.nodeId)
                        // 与上一关同章节时不重复显示章节名
                        if (chapterName == tempName && parentId == tempParentId) {
                            subLevelEntity.chapterName = ""
                        } else {
                            // A null name leaves the tracked chapter and parent unchanged, so this
                            // level gets the last chapter name kept.
                            if (tempName != null) {
                                chapterName = tempName
                                parentId = tempParentId.toString()
                            }
                            subLevelEntity.chapterName = chapterName
                        }

                        result.add(subLevelEntity)
                    }
                    preLock = subjectLevel.lock
                }
            }
        } catch (e: Exception) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e))
            EventBus2.post(BusinessException("getLevelProgress出错 ：${e.message}"))
        }
        return result
    }

    /**
     * Returns whatever getState yields for the chapter id, which may be null.
     */
    fun getNodeSortNum(chapterId: String): Int? {
        return mSubjectLevelDao.getState(chapterId)
    }

    fun getProgressPercent(nodeId: String?): Float {
        return mSubjectLevelDao.getTotalScore(nodeId)
    }

    fun getStarAverage(nodeId: String?): Float {
        return mSubjectLevelDao.getUScore(nodeId)
    }


}
