package com.selvolor.reminder.clock

// The session sources that SuspendLambdaBlock.kt's wrappers call.
interface SessionStore {
    /**
     * Suspends, so call it only from a coroutine.
     */
    suspend fun recover()
}

interface SessionFlow {
    /**
     * The result is untyped; callers cast it.
     */
    suspend fun fetch(): Any?
}
