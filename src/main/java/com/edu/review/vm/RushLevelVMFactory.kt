package com.edu.review.vm

import android.app.Application
import androidx.lifecycle.v
import androidx.lifecycle.w
import com.edu.framework.lazy.DoubleArgLazy
import com.edu.review.model.repository.RushLevelRepository

class RushLevelVMFactory private constructor(private val application: Application,
                                             private val repository: RushLevelRepository) : w.d() {
    companion object :
        DoubleArgLazy<RushLevelVMFactory, Application, RushLevelRepository>(::RushLevelVMFactory)

    /**
     * A RushLevelVM is returned for any modelClass. A mismatched T fails where the result is used.
     */
    override fun <T : v> a(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return RushLevelVM(application, repository) as T
    }
}
