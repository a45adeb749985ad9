/*
 * Creates IntelligentPushVM instances bound to one Application and PushRepository. The constructor
 * is private, so instances come from the companion, which extends DoubleArgLazy with that
 * constructor.
 */
package com.edu.review.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.edu.framework.lazy.DoubleArgLazy
import com.edu.review.subjectrepo.PushRepository

class IntelligentPushVMFactory private constructor(private val application: Application,
                                                   private val repository: PushRepository) : ViewModelProvider.NewInstanceFactory() {
    companion object :
        DoubleArgLazy<IntelligentPushVMFactory, Application, PushRepository>(::IntelligentPushVMFactory)

    /**
     * modelClass is not checked. Callers must request IntelligentPushVM, because the unchecked
     * cast always returns that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return IntelligentPushVM(application, repository) as T
    }
}
