/*
 * Loads the level progress list for a course. loadSubjectLevels queues a SubjectLevelTask on a
 * single-thread executor and returns a OneShotLiveData that the task fills through pending. When
 * online, the task fetches progress from LevelProgressService and stores the non-null entries in
 * LevelCache. Offline, on success and on failure alike, the delivered list is read back from
 * SubjectLevelRepository, so callers always receive stored local data.
 */
package com.edu.review.subjectrepo

import androidx.lifecycle.LiveData
import com.edu.framework.app.AppContext
import com.edu.framework.ui.livedata.OneShotLiveData
import com.edu.framework.base.mvvm.MvvmNoOpHelper
import com.edu.framework.db.data.level.SubjectLevelData
import com.edu.framework.net.http.exception.EduHttpException
import com.edu.framework.net.http.observer.EduObserver
import com.edu.framework.net.http.observer.ObservableHelper
import com.edu.framework.util.NetworkUtil
import com.edu.review.api.LevelProgressService
import com.edu.review.data.local.LevelCache
import com.edu.review.data.local.SubjectLevelRepository
import com.edu.review.model.http.bean.LevelProgressVo
import java.util.concurrent.Executors

object SubjectLevelViewModel : MvvmNoOpHelper() {

    /**
     * One thread, so task bodies run one at a time in the order they were submitted.
     */
    private val levelExecutor = Executors.newSingleThreadExecutor()

    override fun noop() {
        super.noop()
    }

    /**
     * A null from the repository becomes an empty list, so the LiveData never carries null.
     */
    private fun queryLevels(courseId: String?): List<SubjectLevelData> {
        return SubjectLevelRepository.getLevelProgress(courseId) ?: emptyList()
    }

    // 获取课本关卡列表
    fun loadSubjectLevels(courseId: String?): LiveData<List<SubjectLevelData>> {
        val result = OneShotLiveData<List<SubjectLevelData>>()
        levelExecutor.execute(SubjectLevelTask(result, courseId))
        return result
    }

    class SubjectLevelTask(private val result: OneShotLiveData<List<SubjectLevelData>>, private val courseId: String?) :
            Runnable {
        override fun run() {
            if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                result.pending(SubjectLevelViewModel.queryLevels(courseId))
            } else {
                // courseId.toString() turns a null id into the text "null" for the request, while
                // the read-back path passes the null itself.
                ObservableHelper().subscribeTo<List<LevelProgressVo?>>(LevelProgressService.fetchLevelProgress(courseId.toString()), object : EduObserver<List<LevelProgressVo?>>() {
                    override fun onSuccess(levelProgressVoList: List<LevelProgressVo?>?, timestamp: Long) {
                        // Null entries are dropped before saving; a null list is passed through as
                        // null.
                        LevelCache.saveLevelProgress(levelProgressVoList?.filterNotNull())
                        result.pending(SubjectLevelViewModel.queryLevels(courseId))
                    }

                    // Failure writes nothing and posts no event; it returns whatever progress is
                    // already stored.
                    override fun onFailure(e: EduHttpException) {
                        result.pending(SubjectLevelViewModel.queryLevels(courseId))
                    }
                })
            }
        }
    }
}
