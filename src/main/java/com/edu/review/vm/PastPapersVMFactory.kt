package com.edu.review.vm

import android.app.Application
import androidx.lifecycle.v
import androidx.lifecycle.w
import com.edu.framework.lazy.DoubleArgLazy
import com.edu.review.model.repository.PastPapersRepository

class PastPapersVMFactory private constructor(private val application: Application,
                                              private val repository: PastPapersRepository) : w.d() {
    companion object :
        DoubleArgLazy<PastPapersVMFactory, Application, PastPapersRepository>(::PastPapersVMFactory)

    /**
     * A PastPapersVM is returned for any modelClass. A mismatched T fails where the result is
     * used.
     */
    override fun <T : v> a(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PastPapersVM(application, repository) as T
    }
}
