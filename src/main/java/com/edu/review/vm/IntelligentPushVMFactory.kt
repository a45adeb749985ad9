package com.edu.review.vm

import android.app.Application
import androidx.lifecycle.v
import androidx.lifecycle.w
import com.edu.framework.lazy.DoubleArgLazy
import com.edu.review.model.repository.IntelligentPushRepository

class IntelligentPushVMFactory private constructor(private val application: Application,
                                                   private val repository: IntelligentPushRepository) : w.d() {
    /**
     * The factory is built from the application and repository through DoubleArgLazy.
     */
    companion object :
        DoubleArgLazy<IntelligentPushVMFactory, Application, IntelligentPushRepository>(::IntelligentPushVMFactory)

    /**
     * An IntelligentPushVM is returned whatever modelClass asks for. If T is another type, the
     * cast fails where the result is used.
     */
    override fun <T : v> a(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return IntelligentPushVM(application, repository) as T
    }
}
