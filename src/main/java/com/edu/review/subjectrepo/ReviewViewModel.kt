/*
 * Singleton helper whose only added behaviour is overriding noop to call its parent's noop.
 */
package com.edu.review.subjectrepo

import com.edu.framework.base.mvvm.MvvmNoOpHelper

object ReviewViewModel : MvvmNoOpHelper() {

    override fun noop() {
        super.noop()
    }
}
