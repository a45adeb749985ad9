/*
 * Supplies the subject-level screen with a LiveData list of SubjectLevelData for the course id
 * currently held in ReviewCache.
 */
package com.edu.review.vm

import android.app.Application
import androidx.lifecycle.LiveData
import com.edu.framework.base.mvvm.BaseViewModel
import com.edu.framework.db.data.level.SubjectLevelData
import com.edu.framework.user2.ReviewCache
import com.edu.review.subjectrepo.SubjectLevelViewModel

/**
 *    desc   : 考点闯关
 */
class SubjectLevelVM : BaseViewModel<SubjectLevelViewModel> {

    constructor(application: Application) : super(application)
    constructor(application: Application, repository: SubjectLevelViewModel?) :
            super(application, repository)

    fun getSubjectLevels(): LiveData<List<SubjectLevelData>>? {
        // ReviewCache is read again on every call, so a changed course id is picked up only by a
        // new call. The method returns null when repository is null.
        return repository?.loadSubjectLevels(ReviewCache.getInstance().courseId)
    }

}
