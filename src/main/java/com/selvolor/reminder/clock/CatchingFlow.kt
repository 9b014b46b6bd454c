/*
 * Wraps a flow so the action runs once the upstream ends. On failure, the action gets a
 * ThrowingCollector and the cause before the exception is rethrown. On success, it gets a
 * SafeCollector over the downstream and a null cause.
 */
package com.selvolor.reminder.clock

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

// Runs the action after the upstream completes, passing the failure cause when it threw.
class CatchingFlow(
    private val upstream: Flow<Any?>,
    private val action: SuspendLambdaBlock
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            FlowExceptionHandler.invokeSafely(ThrowingCollector(e), action, e)
            throw e
        }
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            action(safeCollector, null)
        } finally {
            // Runs in finally, so the collector is released even when the action throws.
            safeCollector.releaseIntercepted()
        }
    }
}
