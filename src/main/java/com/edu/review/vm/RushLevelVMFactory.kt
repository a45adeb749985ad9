/*
 * Creates RushLevelVM instances tied to one Application and RushLevelViewModel. Instances come
 * through the DoubleArgLazy companion, because the constructor is private.
 */
package com.edu.review.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.edu.framework.lazy.DoubleArgLazy
import com.edu.review.subjectrepo.RushLevelViewModel

class RushLevelVMFactory private constructor(private val application: Application,
                                             private val repository: RushLevelViewModel) : ViewModelProvider.NewInstanceFactory() {
    companion object :
        DoubleArgLazy<RushLevelVMFactory, Application, RushLevelViewModel>(::RushLevelVMFactory)

    /**
     * modelClass is ignored. The unchecked cast always yields a RushLevelVM, so callers must ask
     * for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return RushLevelVM(application, repository) as T
    }
}
