/*
 * Exposes PushRepository's send, result and statistics calls as LiveData for the push screen. It
 * also starts subject-group loading through SubjectGroupRepository. Each repository-backed method
 * returns null when repository is null.
 */
package com.edu.review.vm

import android.app.Application
import androidx.lifecycle.LiveData
import com.edu.framework.base.mvvm.BaseViewModel
import com.edu.review.model.http.bean.PushResultVo
import com.edu.review.model.http.bean.PushStatisticsVo
import com.edu.review.subjectrepo.PushRepository
import com.edu.review.subjectrepo.SubjectGroupRepository

class IntelligentPushVM : BaseViewModel<PushRepository> {
    constructor(application: Application) : super(application)
    constructor(application: Application, repository: PushRepository?) :
            super(application, repository)

    fun getPushSuccess(pushNum: Int): LiveData<Boolean?>? {
        return repository?.sendPush(pushNum)
    }

    fun getPushResult(pageNum: Int): LiveData<PushResultVo?>? {
        return repository?.getPushResult(pageNum)
    }

    fun getPushStatistics(): LiveData<PushStatisticsVo?>? {
        return repository?.getPushStatistics()
    }

    /**
     * A positive pushNum puts sendId in the second argument and leaves the first empty. Zero or a
     * negative count swaps them, so sendId goes first. Both branches pass 8 and pushNum unchanged.
     */
    fun sendPush(sendId: String, pushNum: Int): LiveData<Boolean>? {
        return if (pushNum > 0) {
            SubjectGroupRepository.getSubjectGroups(
                "", sendId, 8, pushNum
            )
        } else {
            SubjectGroupRepository.getSubjectGroups(
                sendId, "", 8, pushNum
            )
        }
    }
}
