/*
 * Gives the past-papers screen LiveData from PaperRepository for the full result list, for one
 * page of it and for the statistics. It also starts loading the subject groups of a chosen paper.
 * The repository-backed methods return null when repository is null.
 */
package com.edu.review.vm

import android.app.Application
import androidx.lifecycle.LiveData
import com.edu.framework.base.mvvm.BaseViewModel
import com.edu.review.model.http.bean.PaperResultVo
import com.edu.review.model.http.bean.PapersStatisticsVo
import com.edu.review.subjectrepo.PaperRepository
import com.edu.review.subjectrepo.SubjectGroupRepository

class PastPapersVM : BaseViewModel<PaperRepository> {
    constructor(application: Application) : super(application)
    constructor(application: Application, repository: PaperRepository?) :
            super(application, repository)

    fun getPapers(): LiveData<List<PaperResultVo>?>? {
        return repository?.getPaperResults()
    }

    fun getPapersPage(page: Int): LiveData<List<PaperResultVo>?>? {
        return repository?.getPaperResultsPage(page)
    }

    fun getPapersStatistics(): LiveData<PapersStatisticsVo?>? {
        return repository?.getPapersStatistics()
    }

    /**
     * An empty paperFsId passes paperId as the second argument of getSubjectGroups, with the first
     * empty. Any other value sends both ids to getPaperSubjectGroups. Both paths pass 5.
     */
    fun getPaperResult(paperId: String, paperFsId: String): LiveData<Boolean>? {
        return if (paperFsId.isEmpty()) {
            SubjectGroupRepository.getSubjectGroups(
                "", paperId, 5
            )
        } else {
            SubjectGroupRepository.getPaperSubjectGroups(
                paperId, paperFsId, 5
            )
        }
    }
}
