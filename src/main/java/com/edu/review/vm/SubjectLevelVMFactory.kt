/*
 * Creates SubjectLevelVM instances for a ViewModelProvider. The constructor is private, so
 * instances come only through the companion DoubleArgLazy, which is handed the constructor
 * reference.
 */
package com.edu.review.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.edu.framework.lazy.DoubleArgLazy
import com.edu.review.subjectrepo.SubjectLevelViewModel

class SubjectLevelVMFactory private constructor(
    private val application: Application,
    private val repository: SubjectLevelViewModel
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so every request gets a SubjectLevelVM cast unchecked to T.
        return SubjectLevelVM(application, repository) as T
    }

    companion object :
        DoubleArgLazy<SubjectLevelVMFactory, Application, SubjectLevelViewModel>(::SubjectLevelVMFactory)
}
