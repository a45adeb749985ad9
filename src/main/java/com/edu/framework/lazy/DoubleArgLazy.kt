/*
 * Builds the value on the first get under a lock; later arguments are ignored.
 */
package com.edu.framework.lazy

open class DoubleArgLazy<T, in A, in B>(private val creator: (A, B) -> T) {
    @Volatile
    private var value: T? = null

    fun get(a: A, b: B): T = value ?: synchronized(this) {
        value ?: creator(a, b).also { value = it }
    }
}
