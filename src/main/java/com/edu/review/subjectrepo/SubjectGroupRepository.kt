/*
 * Downloads a paper's subject groups from SubjectGroupService and stores them in
 * SubjectGroupCache, reporting only success or failure through LiveData. These methods give
 * callers no question data; once true arrives, callers read the data from the cache under the keys
 * each method saved it with. Both methods queue their work on one single-thread executor and emit
 * false when offline or on a failed request.
 */
package com.edu.review.subjectrepo

import androidx.lifecycle.LiveData
import com.edu.framework.app.AppContext
import com.edu.framework.ui.livedata.OneShotLiveData
import com.edu.framework.base.mvvm.MvvmNoOpHelper
import com.edu.framework.eventbus.BusinessException
import com.edu.framework.eventbus.EventBus2
import com.edu.framework.net.http.exception.EduHttpException
import com.edu.framework.net.http.observer.EduObserver
import com.edu.framework.net.http.observer.ObservableHelper
import com.edu.framework.util.NetworkUtil
import com.edu.framework.util.ToastUtil
import com.edu.review.api.SubjectGroupService
import com.edu.review.data.local.SubjectGroupCache
import com.edu.review.model.http.bean.SubjectGroupVo
import java.util.concurrent.Executors

object SubjectGroupRepository : MvvmNoOpHelper() {

    private val executor = Executors.newSingleThreadExecutor()

    /**
     * levelId defaults to 0 and goes to the service with the other arguments unchanged.
     */
    fun getSubjectGroups(sendId: String, paperId: String, taskType: Int, levelId: Int = 0): LiveData<Boolean> {
        val examResultLiveData: OneShotLiveData<Boolean> = OneShotLiveData()
        executor.execute {
            if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                examResultLiveData.emit(false)
            } else {
                ObservableHelper().subscribeOnIoObserveMain(
                    SubjectGroupService.fetchSubjectGroups(
                        sendId,
                        paperId,
                        taskType,
                        levelId
                    ),
                    object : EduObserver<List<SubjectGroupVo>>() {
                        override fun onFailure(e: EduHttpException) {
                            // Failure is shown to the user as a short toast with the server's
                            // error message, not posted on EventBus2.
                            ToastUtil.showShortToastWithContext(
                                AppContext.getContext(),
                                e.errorMessage
                            )
                            examResultLiveData.emit(false)
                        }

                        // The save call comes before the emit, so an observer reacting to true
                        // reads the cache after the save call has returned.
                        override fun onSuccess(subjectList: List<SubjectGroupVo>, requestId: Long) {
                            //把试题保存到本地缓存
                            SubjectGroupCache.saveSubjectGroups(
                                sendId,
                                paperId,
                                subjectList,
                                taskType,
                                false
                            )
                            examResultLiveData.emit(true)

                        }
                    })
            }
        }

        return examResultLiveData
    }

    /**
     * Requests by paperId with an empty sendId and no levelId, but caches under paperFsId for both
     * cache keys, so readers must look the groups up by paperFsId.
     */
    fun getPaperSubjectGroups(paperId: String, paperFsId: String, taskType: Int): LiveData<Boolean> {
        val examResultLiveData: OneShotLiveData<Boolean> = OneShotLiveData()
        executor.execute {
            if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                examResultLiveData.emit(false)
            } else {
                ObservableHelper().subscribeOnIoObserveMain(
                    SubjectGroupService.fetchSubjectGroups("", paperId, taskType),
                    object : EduObserver<List<SubjectGroupVo>>() {
                        override fun onFailure(e: EduHttpException) {
                            // Here failure is posted as a BusinessException instead of a toast.
                            EventBus2.post(BusinessException("" + e.errorMessage))
                            examResultLiveData.emit(false)
                        }

                        override fun onSuccess(subjectList: List<SubjectGroupVo>, requestId: Long) {
                            //把试题保存到本地缓存
                            SubjectGroupCache.saveSubjectGroups(
                                paperFsId,
                                paperFsId,
                                subjectList,
                                taskType,
                                false
                            )
                            examResultLiveData.emit(true)

                        }
                    })
            }
        }

        return examResultLiveData
    }

}
