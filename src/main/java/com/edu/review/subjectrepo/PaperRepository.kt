/*
 * Fetches the issued paper list, one page of it, or paper statistics from PaperService, and
 * returns each result through a new OneShotLiveData. Every call queues a task on the object's
 * single executor. The task emits null when offline; otherwise it starts the request, whose
 * failure emits null and whose success emits the response. A null value therefore does not tell
 * offline, failure and a null body apart.
 */
package com.edu.review.subjectrepo

import androidx.lifecycle.LiveData
import com.edu.framework.app.AppContext
import com.edu.framework.ui.livedata.OneShotLiveData
import com.edu.framework.base.mvvm.MvvmNoOpHelper
import com.edu.framework.net.http.exception.EduHttpException
import com.edu.framework.net.http.observer.EduObserver
import com.edu.framework.net.http.observer.ObservableHelper
import com.edu.framework.util.NetworkUtil
import com.edu.review.api.PaperService
import com.edu.review.model.http.bean.PaperResultVo
import com.edu.review.model.http.bean.PapersStatisticsVo
import java.util.concurrent.Executors

object PaperRepository : MvvmNoOpHelper() {

    /**
     * One thread is shared by all three methods, so queued connectivity checks run one at a time
     * in call order; the requests themselves complete on their own schedule.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * 获取已下发试卷列表
     */
    fun getPaperResults(): LiveData<List<PaperResultVo>?> {
        // Returned right away, before any value is emitted; observers get the list or null later.
        val ret: OneShotLiveData<List<PaperResultVo>?> = OneShotLiveData()
        // The connectivity check runs on the repository's shared single-thread executor. The request is subscribed
        // on IO and observed on main.
        executor.execute {
            if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                ret.emit(null)
            } else {
                ObservableHelper().subscribeOnIoObserveMain(
                    PaperService.fetchPapers(),
                    object : EduObserver<List<PaperResultVo>?>() {
                        override fun onFailure(e: EduHttpException) {
                            // Any EduHttpException ends in null, with no error reported elsewhere.
                            ret.emit(null)
                        }

                        override fun onSuccess(resultData: List<PaperResultVo>?, requestId: Long) {
                            ret.emit(resultData)
                        }
                    })
            }
        }
        return ret
    }

    /**
     * 获取已下发试卷列表
     */
    fun getPaperResultsPage(pageNo: Int): LiveData<List<PaperResultVo>?> {
        val ret: OneShotLiveData<List<PaperResultVo>?> = OneShotLiveData()
        // Never reassigned, so every page request asks for 20 items.
        var pageSize = 20
        // pageNo goes to the service unchanged; no range check is done here.
        executor.execute {
            if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                ret.emit(null)
            } else {
                ObservableHelper().subscribeOnIoObserveMain(
                    PaperService.fetchPapersPage(pageNo, pageSize),
                    object : EduObserver<List<PaperResultVo>?>() {
                        override fun onFailure(e: EduHttpException) {
                            ret.emit(null)
                        }

                        override fun onSuccess(resultData: List<PaperResultVo>?, requestId: Long) {
                            ret.emit(resultData)
                        }
                    })
            }
        }
        return ret
    }

    /**
     * 获取试卷统计数据
     */
    fun getPapersStatistics(): LiveData<PapersStatisticsVo?> {
        // Same flow as the list calls, with the statistics object in place of a list.
        val ret: OneShotLiveData<PapersStatisticsVo?> = OneShotLiveData()
        executor.execute {
            if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                ret.emit(null)
            } else {
                ObservableHelper().subscribeOnIoObserveMain(
                    PaperService.fetchPapersStatistics(),
                    object : EduObserver<PapersStatisticsVo?>() {
                        override fun onFailure(e: EduHttpException) {
                            ret.emit(null)
                        }

                        override fun onSuccess(resultData: PapersStatisticsVo?, requestId: Long) {
                            ret.emit(resultData)
                        }
                    })
            }
        }
        return ret
    }

}
