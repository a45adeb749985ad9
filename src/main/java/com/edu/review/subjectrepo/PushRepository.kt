/*
 * Triggers a push and reads push results and statistics from PushService, handing each outcome
 * back through LiveData. Each call queues a task that emits null when offline or otherwise starts
 * the request. The callbacks choose the value to emit, and two of them also post the error message
 * as a BusinessException on EventBus2.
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
import com.edu.review.api.PushService
import com.edu.review.model.http.bean.PushResultVo
import com.edu.review.model.http.bean.PushStatisticsVo
import java.util.concurrent.Executors

/**
 * Each method returns a new OneShotLiveData that emits exactly once. The connectivity check runs
 * on a shared single-thread executor.
 */
object PushRepository : MvvmNoOpHelper() {

    /**
     * Only the queuing of tasks is serialized; the requests started from those tasks can overlap.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Emits a three-way result: null when offline, false on a failed request, and true on success,
     * whatever text the server sends.
     */
    fun sendPush(count: Int): LiveData<Boolean?> {
        val ret: OneShotLiveData<Boolean?> = OneShotLiveData()
        executor.execute {
            if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                ret.emit(null)
            } else {
                ObservableHelper().subscribeOnIoObserveMain(
                    PushService.fetchPushContent(count),
                    object : EduObserver<String?>() {
                        override fun onFailure(e: EduHttpException) {
                            // Concatenating with an empty string turns a null errorMessage into
                            // the text null rather than failing.
                            EventBus2.post(BusinessException("" + e.errorMessage))
                            ret.emit(false)
                        }

                        override fun onSuccess(resultData: String?, requestId: Long) {
                            ret.emit(true)
                        }
                    })
            }
        }
        return ret
    }

    /**
     * Unlike the other two methods, a failed page request emits null without posting any event, so
     * it looks the same as offline.
     */
    fun getPushResult(pageNum: Int): LiveData<PushResultVo?> {
        val ret: OneShotLiveData<PushResultVo?> = OneShotLiveData()
        // The page size is fixed at 20.
        var pageSize = 20
        executor.execute {
            if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                ret.emit(null)
            } else {
                ObservableHelper().subscribeOnIoObserveMain(
                    PushService.fetchPushResult(pageNum, pageSize),
                    object : EduObserver<PushResultVo?>() {
                        override fun onFailure(e: EduHttpException) {
                            ret.emit(null)
                        }

                        override fun onSuccess(resultData: PushResultVo?, requestId: Long) {
                            ret.emit(resultData)
                        }
                    })
            }
        }
        return ret
    }

    fun getPushStatistics(): LiveData<PushStatisticsVo?> {
        val ret: OneShotLiveData<PushStatisticsVo?> = OneShotLiveData()
        executor.execute {
            if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                ret.emit(null)
            } else {
                ObservableHelper().subscribeOnIoObserveMain(
                    PushService.fetchPushStatistics(),
                    object : EduObserver<PushStatisticsVo?>() {
                        override fun onFailure(e: EduHttpException) {
                            // Posts the error for global handling, then emits null just as the
                            // offline path does.
                            EventBus2.post(BusinessException("" + e.errorMessage))
                            ret.emit(null)
                        }

                        override fun onSuccess(resultData: PushStatisticsVo?, requestId: Long) {
                            // A successful response with a null body also emits null.
                            ret.emit(resultData)
                        }
                    })
            }
        }
        return ret
    }

}
