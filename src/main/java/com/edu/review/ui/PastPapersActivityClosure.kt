package com.edu.review.ui

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PastPapersActivityClosure(os: Array<Any?>) : AroundClosure(os) {
    override fun run(os: Array<Any>): Any? {
        // Runs the advised method body with the captured activity and join point
        val activity = state[0] as PastPapersActivity
        val joinPoint = state[1] as JoinPoint
        PastPapersActivity.setupRecordList__aroundBody6(activity, joinPoint)
        return null
    }
}
