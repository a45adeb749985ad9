/*
 * Maps knowledge-point responses to local voucher practice rows through the database's practice
 * DAO. savePractices writes one row for each sub-knowledge-point and exercise id pair that is not
 * yet stored. toVoucherGroups reads those rows back, grouped by sub-knowledge-point, so saving has
 * to happen first for groups to have practices.
 */
package com.edu.voucher.storage

import com.edu.framework.db.data.voucher.VoucherGroupData
import com.edu.framework.db.database.EduDatabase
import com.edu.framework.db.entity.voucher.VoucherGroupEntity
import com.edu.framework.db.entity.voucher.VoucherPracticeEntity
import com.edu.framework.eventbus.BusinessException
import com.edu.framework.eventbus.EventBus2
import com.edu.framework.util.LogUtils
import com.edu.framework.util.StackTraceUtils
import com.edu.voucher.model.http.api.bean.CoursesKpVo
import com.edu.voucher.model.http.api.bean.SubKpVo

/**
 * @Description : 代金券数据存取相关.
 */
object VoucherDataStore {
    /**
     * The DAO is fetched once, when this object is first accessed, and both methods share it.
     */
    private val practiceDao = EduDatabase.getSingleton().voucherPracticeDao()

    /**
     * 从SubKpVo 转为保存所需要的代金券数据.
     *
     * @param subKpVo 对应到 组
     */
    fun toVoucherGroups(subKpVo: List<SubKpVo>): List<VoucherGroupData>? {
        // An empty input gives null, not an empty list.
        if (subKpVo.isEmpty()) return null
        val datas: MutableList<VoucherGroupData> = ArrayList(subKpVo.size)
        for (kpVo in subKpVo) {
            val data = VoucherGroupData()
            val groupEntity = VoucherGroupEntity()
            groupEntity.groupName = kpVo.name
            groupEntity.serverId = kpVo.id
            data.voucherGroupEntity = groupEntity
            // Practices are looked up by the sub-point id and its exercise ids, which are the same
            // keys savePractices stores as voucherGroupId and subjectId.
            data.practices = practiceDao.getBySubjects(kpVo.id, kpVo.exerciseIds)
            datas.add(data)
        }
        return datas
    }

    /**
     * 保存练习数据.
     *
     * @param coursesKpVos 待保存的练习数据.
     */
    fun savePractices(coursesKpVos: List<CoursesKpVo>) {
        // Any exception stops the remaining loop. Rows inserted before it stay, and the error is
        // logged and posted as a BusinessException instead of being thrown.
        try {
            for (coursesKpVo in coursesKpVos) {
                if (!coursesKpVo.subKpList.isNullOrEmpty()) {
                    for (subKpVo in coursesKpVo.subKpList.orEmpty()) {
                        // 保存一级知识点及对应的二级知识点的专项题目数据
                        if (!subKpVo.exerciseIds.isNullOrEmpty()) {
                            for (questionId in subKpVo.exerciseIds.orEmpty()) {
                                // The existence check makes repeated saves add nothing. For
                                // example, loading the same list twice inserts rows only the first
                                // time, and an exercise id repeated under one sub-point is
                                // inserted once.
                                val exist = practiceDao.getByGroupAndSubject(subKpVo.id, questionId)
                                if (exist == null) {
                                    val practiceEntity = VoucherPracticeEntity()
                                    practiceEntity.subjectId = questionId
                                    practiceEntity.voucherGroupId = subKpVo.id
                                    // New rows start at state 0. Existing rows are skipped, so
                                    // their state is kept.
                                    practiceEntity.state = 0
                                    practiceDao.insert(practiceEntity)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e))
            EventBus2.post(BusinessException("专项练习数据保存出错 ： ${e.message}"))
        }
    }
}
