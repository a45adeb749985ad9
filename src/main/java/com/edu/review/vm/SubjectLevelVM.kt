package com.edu.review.vm

import android.app.Application
import androidx.lifecycle.LiveData
import com.edu.framework.base.mvvm.BaseViewModel
import com.edu.framework.db.data.level.SubjectLevelData
import com.edu.framework.user2.ReviewMMKVUtil
import com.edu.review.model.repository.SubjectLevelRepository

/**
 *    desc   : 考点闯关
 */
class SubjectLevelVM : BaseViewModel<SubjectLevelRepository> {

    constructor(application: Application) : super(application)
    constructor(application: Application, repository: SubjectLevelRepository?) :
            super(application, repository)

    /**
     * academicCourseId is read per call. Returns null when repository is null.
     */
    fun getSubjectLevels(): LiveData<List<SubjectLevelData>>? {
        return repository?.loadSubjectLevels(ReviewMMKVUtil.getIntance().academicCourseId)
    }

}
