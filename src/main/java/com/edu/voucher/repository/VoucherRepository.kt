package com.edu.voucher.repository

import androidx.lifecycle.LiveData
import com.edu.framework.base.mvvm.MvvmNoOpHelper
import com.edu.framework.net.http.exception.EduHttpException
import com.edu.framework.net.http.observer.EduObserver
import com.edu.framework.net.http.observer.ObservableHelper
import com.edu.framework.ui.livedata.OneShotLiveData
import com.edu.voucher.model.http.api.bean.CoursesKpVo
import com.edu.voucher.model.http.api.bean.CoursesVo
import com.edu.voucher.network.CourseRemote
import com.edu.voucher.storage.VoucherDataStore
import java.util.concurrent.Executors

/**
 * @Description : 代金券进行MVVM处理的底层Repository.
 */
object VoucherRepository : MvvmNoOpHelper() {
    private val loadExecutor = Executors.newCachedThreadPool()

    fun onCleared() {
        noop()
    }

    /**
     * 课程列表.
     */
    fun getCourses(): LiveData<List<CoursesVo>> {
        val coursesListLiveData = OneShotLiveData<List<CoursesVo>>()
        // The shared executor only starts the subscription;
        // threading of the request itself is left to subscribeOnIoObserveMain.
        loadExecutor.execute {
            ObservableHelper().subscribeOnIoObserveMain(CourseRemote.getCourses(), object: EduObserver<List<CoursesVo>>(){
                override fun onFailure(e: EduHttpException) {
                    // Failure posts null, so observers cannot tell a failed request from a null
                    // result.
                    coursesListLiveData.postValue(null)
                }

                override fun onSuccess(result: List<CoursesVo>?, timestamp: Long) {
                    coursesListLiveData.postValue(result)
                }

            })
        }
        return coursesListLiveData
    }

    /**
     * 知识点列表.
     *
     * @param reviewCourseId 课程类型
     * @param kpId           知识点Id
     */
    fun getCoursesKp(reviewCourseId: String, kpId: String): LiveData<List<CoursesKpVo>> {
        val coursesKpListLiveData = OneShotLiveData<List<CoursesKpVo>>()
        loadExecutor.execute {
            ObservableHelper().subscribeOnIoObserveMain(CourseRemote.getCoursesKp(reviewCourseId, kpId), object: EduObserver<List<CoursesKpVo>>(){
                override fun onFailure(e: EduHttpException) {
                    coursesKpListLiveData.postValue(null)
                }

                override fun onSuccess(result: List<CoursesKpVo>, timestamp: Long) {
                    // Saved before posting, so the practices are already stored when observers
                    // react. This runs on a background thread, not the one that delivers onSuccess.
                    loadExecutor.execute {
                        VoucherDataStore.savePractices(result)
                        coursesKpListLiveData.postValue(result)
                    }
                }
            })
        }
        return coursesKpListLiveData
    }
}
