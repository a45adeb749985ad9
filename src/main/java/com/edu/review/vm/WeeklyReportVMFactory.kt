/*
 * Creates WeeklyReportVM instances for a ViewModelProvider. The constructor is private, so
 * instances come through the companion DoubleArgLazy built from its reference.
 */
package com.edu.review.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.edu.framework.lazy.DoubleArgLazy
import com.edu.review.subjectrepo.ReviewViewModel

class WeeklyReportVMFactory private constructor(
    private val application: Application,
    private val repository: ReviewViewModel
) : ViewModelProvider.NewInstanceFactory() {
    companion object :
        DoubleArgLazy<WeeklyReportVMFactory, Application, ReviewViewModel>(::WeeklyReportVMFactory)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        /**
         * modelClass is ignored, so every request yields a WeeklyReportVM cast unchecked to T.
         */
        return WeeklyReportVM(application, repository) as T
    }
}
