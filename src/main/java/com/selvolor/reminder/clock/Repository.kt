package com.selvolor.reminder.clock

// What ResumeCoroutine loads from.
interface Repository {
    /**
     * Suspends until loaded; the result is untyped, so callers cast it.
     */
    suspend fun load(): Any?
}
