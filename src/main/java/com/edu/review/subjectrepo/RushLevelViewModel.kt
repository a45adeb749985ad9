/*
 * Loads rush-level course data without blocking the caller. Each public load method creates a
 * OneShotLiveData, hands a Runnable task to one shared thread pool and returns the LiveData at
 * once, and the task fills it later through pending. Tasks that use the network check connectivity
 * first. When offline they answer from LevelCache (the book list) or with null or an empty string.
 * When online they subscribe to a TextBookService request, write the response into LevelCache and
 * then deliver a result. A failed request falls back to the offline answer, and the book and URL
 * tasks also post a BusinessException on EventBus2.
 */
package com.edu.review.subjectrepo

import androidx.lifecycle.LiveData
import com.edu.framework.app.AppContext
import com.edu.framework.ui.livedata.OneShotLiveData
import com.edu.framework.base.mvvm.MvvmNoOpHelper
import com.edu.framework.db.entity.review.RushLevelBookEntity
import com.edu.framework.eventbus.BusinessException
import com.edu.framework.eventbus.EventBus2
import com.edu.framework.net.http.exception.EduHttpException
import com.edu.framework.net.http.observer.EduObserver
import com.edu.framework.net.http.observer.ObservableHelper
import com.edu.framework.user2.ReviewCache
import com.edu.framework.util.NetworkUtil
import com.edu.review.common.data.DownZipData
import com.edu.review.api.TextBookService
import com.edu.review.data.local.LevelCache
import com.edu.review.model.http.bean.CourseVo
import com.edu.review.model.http.bean.LevelInfoVo
import com.edu.review.model.http.bean.RespSubjectData
import com.edu.review.model.http.bean.UpdateZipVo
import com.edu.subject.local.SubjectLocalSource
import java.util.concurrent.Executors

object RushLevelViewModel : MvvmNoOpHelper() {

    /**
     * Cached pool, so tasks from separate load calls can run at the same time on different
     * threads, and their results arrive in no fixed order.
     */
    private val taskExecutor = Executors.newCachedThreadPool()

    override fun noop() {
        super.noop()
    }

    /**
     * Pairs the server update time with a flag telling whether it is newer than the locally cached
     * rush-level update time.
     */
    private fun buildDownZipData(serverUpdateTime: Long): DownZipData {
        val cachedUpdateTime = LevelCache.getRushLevelUpdateTime(ReviewCache.getInstance().courseId)
        // isUpdate is true only when the server time is strictly newer than the cached one, e.g.
        // 1700 > 1600; equal times give false. The cached time is read for
        // ReviewCache.getInstance().courseId, not for the course the caller passed.
        val isUpdate = serverUpdateTime > cachedUpdateTime
        return DownZipData(serverUpdateTime, isUpdate)
    }

    /**
     * Builds the figures only from LevelCache counts. passNum starts as
     * countSubjectLevels(courseId, false), then is replaced by countSubjectLevelsByFlag given that
     * count. When the course has no subject levels, totalNum falls back to the number of
     * rush-level books, e.g. 0 levels and 12 books give totalLevel 12.
     */
    private fun buildLevelInfo(courseId: String): LevelInfoVo {
        val levelInfo = LevelInfoVo()
        var passNum = LevelCache.countSubjectLevels(courseId, false)
        passNum = LevelCache.countSubjectLevelsByFlag(courseId, passNum)
        var totalNum = LevelCache.countSubjectLevelsByCourse(courseId)
        if (totalNum == 0) {
            totalNum = LevelCache.countRushLevelBooks(courseId)
        }

        levelInfo.totalLevel = totalNum
        levelInfo.nowLevel = passNum

        return levelInfo
    }

    /**
     * Reads the cached book list with no network call; the book task delivers this list in every
     * branch.
     */
    fun getRushLevelBooks(): List<RushLevelBookEntity> {
        return LevelCache.getCourseLevelBooks()
    }


    // 获取课本的总关卡数和当前关卡
    fun loadLevelInfo(courseId: String): LiveData<LevelInfoVo?> {
        val result = OneShotLiveData<LevelInfoVo?>()
        // Every call runs on the shared task pool; the result is delivered through
        // pending from that worker thread.
        taskExecutor.execute(LevelInfoTask(result, courseId))
        return result
    }

    class LevelInfoTask(private val result: OneShotLiveData<LevelInfoVo?>, private val courseId: String) :
            Runnable {
        override fun run() {
            result.pending(RushLevelViewModel.buildLevelInfo(courseId))
        }
    }


    // 获取课本的最新日期，更新日期
    fun loadDownZipData(courseId: String): LiveData<DownZipData?> {
        val result = OneShotLiveData<DownZipData?>()
        // The result is null when offline, when the request fails, or when the server data is not
        // newer; only a newer update yields a DownZipData.
        taskExecutor.execute(DownloadZipTask(result, courseId))
        return result
    }

    class DownloadZipTask(private val result: OneShotLiveData<DownZipData?>, private val courseId: String) :
            Runnable {
        override fun run() {
            // Offline delivers null and writes nothing to the cache.
            if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                result.pending(null)
            } else {
                ObservableHelper().subscribeTo(TextBookService.fetchUpdateZip(courseId), object : EduObserver<UpdateZipVo>() {
                    // The pass rate is written after the result is delivered, for every successful
                    // response, whether or not the update is newer.
                    override fun onSuccess(updateZipVo: UpdateZipVo, timestamp: Long) {
                        val downZipData = RushLevelViewModel.buildDownZipData(updateZipVo.updateTime)
                        if (downZipData != null) {
                            // Course knowledge is saved only for a newer update, and before the
                            // result is delivered, so it is stored by the time the caller sees a
                            // non-null value.
                            if (downZipData.isUpdate) {
                                // 保存课程的知识点
                                LevelCache.saveCourseKnowledge(courseId, updateZipVo.knowledgeList)
                                result.pending(downZipData)
                            } else {
                                result.pending(null)
                            }
                        } else {
                            LevelCache.saveCourseKnowledge(courseId, null)
                            result.pending(null)
                        }
                        // 更新目前通过率
                        LevelCache.updateLevelState(courseId, updateZipVo.passRate)
                    }

                    // Failure delivers null with no cache write and, unlike the book and URL
                    // tasks, posts no event.
                    override fun onFailure(e: EduHttpException) {
                        result.pending(null)
                    }
                })
            }
        }
    }

    //获取闯关本列表数据
    fun loadRushLevelBooks(): LiveData<List<RushLevelBookEntity>> {
        val result = OneShotLiveData<List<RushLevelBookEntity>>()
        taskExecutor.execute(RushLevelBookTask(result))
        return result
    }

    class RushLevelBookTask(private val result: OneShotLiveData<List<RushLevelBookEntity>>) : Runnable {
        override fun run() {
            if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                // Offline returns the cached books unchanged.
                result.pending(getRushLevelBooks())
            } else {
                ObservableHelper().subscribeOnIoObserveMain(
                        TextBookService.fetchCourses(),
                        object : EduObserver<List<CourseVo?>?>() {
                            override fun onSuccess(courseVoList: List<CourseVo?>?, timestamp: Long) {
                                // The response is stored first and then read back, so the
                                // delivered list is what LevelCache holds rather than the raw
                                // response.
                                LevelCache.saveCourseLevels(courseVoList)
                                result.pending(getRushLevelBooks())
                            }

                            override fun onFailure(e: EduHttpException) {
                                // Even on failure the caller still gets the cached list after the
                                // error is posted; in Kotlin, a null errorMessage becomes the text
                                // "null" here.
                                EventBus2.post(BusinessException("" + e.errorMessage))
                                result.pending(getRushLevelBooks())

                            }
                        })
            }
        }
    }

    // 获取课本的下载URL
    fun loadDownUrl(courseId: String, updateFlag: Boolean): LiveData<String?> {
        val result = OneShotLiveData<String?>()
        taskExecutor.execute(DownloadUrlTask(result, courseId, updateFlag))
        return result
    }

    class DownloadUrlTask(private val result: OneShotLiveData<String?>, private val courseId: String, private val updateFlag: Boolean) :
            Runnable {
        override fun run() {
            if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                // Offline yields an empty string rather than null, the same value a failed request
                // gives, so callers tell success apart by a non-empty URL.
                result.pending("")
            } else {
            ObservableHelper().subscribeTo(TextBookService.fetchTextBookData(courseId), object : EduObserver<String>() {
                // The levels are saved with updateFlag before the URL is delivered, so they are
                // already stored when the caller receives it.
                override fun onSuccess(downUrl: String, timestamp: Long) {
                    // 保存课程的关卡
                    LevelCache.saveLevelsForCourse(courseId, updateFlag)

                    result.pending(downUrl)
                }

                override fun onFailure(e: EduHttpException) {
                    // The empty result is delivered before the error event is posted.
                    result.pending("")
                    EventBus2.post(BusinessException("" + e.errorMessage))
                }
            })
        }
    }}

    /**
     * Always returns a LiveData that receives true, even when data is null or every part is empty;
     * no network is used.
     */
    fun loadSubjectContent(data: RespSubjectData?): LiveData<Boolean>? {
        val result = OneShotLiveData<Boolean>()
        taskExecutor.execute(SubjectContentTask(data, result))
        return result
    }

    class SubjectContentTask(private val data: RespSubjectData?, private val result: OneShotLiveData<Boolean>) :
            Runnable {
        override fun run() {
            // Each part is saved only when non-empty and independently of the others, in this
            // order: subjects, knowledge, templates.
            if (!(data?.exerciseContent).isNullOrEmpty()) {
                SubjectLocalSource.getInstance().saveCourseSubjects(data?.exerciseContent)
            }
            if (!(data?.exerciseKnowledge).isNullOrEmpty()) {
                // The course id comes from ReviewCache.getInstance(), not from data.
                LevelCache.saveExerciseKnowledge(data?.exerciseKnowledge, ReviewCache.getInstance().courseId)
            }
            if (!(data?.basicTableContent).isNullOrEmpty()) {
                SubjectLocalSource.getInstance().saveTemplates(data?.basicTableContent)
            }
            // Reached only if none of the saves above throws; in that case no value is delivered.
            result.pending(true)
        }
    }

}
