/*
 * Creates PastPapersVM instances tied to one Application and PaperRepository. They are reached
 * only through the DoubleArgLazy companion, because the constructor is private.
 */
package com.edu.review.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.edu.framework.lazy.DoubleArgLazy
import com.edu.review.subjectrepo.PaperRepository

class PastPapersVMFactory private constructor(private val application: Application,
                                              private val repository: PaperRepository) : ViewModelProvider.NewInstanceFactory() {
    companion object :
        DoubleArgLazy<PastPapersVMFactory, Application, PaperRepository>(::PastPapersVMFactory)

    /**
     * Every requested class receives a PastPapersVM, so this factory fits only that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PastPapersVM(application, repository) as T
    }
}
