package com.edu.review.ui

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// 定义一个类，该类继承自 AroundClosure
class PastPapersAroundClosure(state: Array<Any>?) : AroundClosure(state) {

    // 实现 run 方法，该方法被调用时执行切面内的逻辑
    override fun run(args: Array<Any>): Any? {
        // 获取闭包保存的状态
        val state = this.state
        // 调用 PastPapersActivity.setupPaperList 方法
        PastPapersActivity.setupPaperList(state[0] as PastPapersActivity, state[1] as JoinPoint)
        // 该方法无返回值，因此直接返回 null
        return null
    }
}
