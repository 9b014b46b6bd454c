/*
 * Keeps released objects in a fixed-capacity array used as a stack: release and tryRelease push,
 * and acquire pops the last one pushed, or returns null when empty.
 */
package com.selvolor.reminder.clock

open class ObjectPool {
    private var size = 0
    private val pool: Array<Any?>

    constructor() {
        pool = arrayOfNulls<Any>(256)
    }

    constructor(maxPoolSize: Int) {
        if (maxPoolSize <= 0) {
            throw java.lang.IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxPoolSize)
    }

    open fun acquire(): Any? {
        if (size <= 0) {
            return null
        }
        size--
        val poolObject = pool[size]
        pool[size] = null
        return poolObject
    }

    open fun release(obj: Any) {
        if (size < pool.size) {
            pool[size] = obj
            size++
        }
    }

    /**
     * Unlike release, this throws if the instance is already pooled (by identity) and returns
     * false instead of silently dropping it when full.
     */
    open fun tryRelease(instance: Any): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size >= pool.size) {
            return false
        }
        pool[size] = instance
        size++
        return true
    }
}
