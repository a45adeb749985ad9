package com.edu.review.data.local

import com.edu.framework.db.database.EduDatabase
import com.edu.framework.db.entity.subject.SubjectGroupEntity
import com.edu.framework.eventbus.BusinessException
import com.edu.framework.eventbus.EventBus2
import com.edu.framework.db.dao.SubjectGroupDao
import com.edu.framework.util.LogUtils
import com.edu.framework.util.StackTraceUtils
import com.edu.review.model.http.bean.SubjectGroupVo

object SubjectGroupCache {
    private val subjectGroupDao: SubjectGroupDao = EduDatabase.getSingleton().subjectGroupDao()

    /**
     * Saves each group once, keyed by sendId and group id. Rows already present are skipped, not
     * updated. Errors are logged and posted to EventBus2, never thrown, so rows inserted before a
     * failure stay.
     */
    fun saveSubjectGroups(
        sendId: String,
        paperId: String,
        subjectGroups: List<SubjectGroupVo?>?,
        source: Int,
        forceCrosshead: Boolean
    ) {
        if (subjectGroups != null) {
            try {
                for (vo in subjectGroups) {
                    if (vo == null) {
                        continue
                    }
                    val entity = subjectGroupDao.getByNodeIdAndSubjectId(sendId, vo.id)
                    if (entity != null) {
                        continue
                    }
                    val newEntity = SubjectGroupEntity()
                    newEntity.hwContentId = if (sendId == "") paperId else sendId
                    newEntity.subjectId = vo.id
                    newEntity.sort = vo.sort
                    newEntity.crosshead = if (forceCrosshead) 1 else 0
                    newEntity.normalSort = vo.normalSort
                    newEntity.source = source
                    newEntity.textbookId = ""
                    EduDatabase.getSingleton().subjectGroupDao().insert(newEntity)
                    // type 7 groups carry child subjects, saved as crossheads
                    if (7 == vo.type) {
                        // The recursive call has its own try, so a failure among the children is
                        // reported there, and this loop goes on with the next group.
                        saveSubjectGroups(sendId, paperId, vo.childIdList, source, true)
                    }
                }
            } catch (e: Exception) {
                LogUtils.logError(StackTraceUtils.getStackTraceString(e))
                EventBus2.post(BusinessException("数据保存出错 ：" + e.message))
            }
        }
    }
}
