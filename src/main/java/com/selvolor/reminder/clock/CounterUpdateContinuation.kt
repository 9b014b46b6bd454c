/*
 * Increments a shared counter and stores the new count in the IntRef. It then passes the key to
 * the sink and, if asked, emits an event.
 */
package com.selvolor.reminder.clock

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

internal class CounterUpdateContinuation(
    val defaultToInt: Ref.IntRef,
    val parent: DataStoreSource,
    val key: Any?,
    val emitEvent: Boolean
) : suspend (ValueSink) -> Unit {
    override suspend fun invoke(flowValue: ValueSink) {
        defaultToInt.element =
            (parent.taskRunner.counterHolder.counter as AtomicInteger).incrementAndGet()
        flowValue.update(key)
        if (emitEvent) {
            // The event carries the count just stored, so it matches this increment.
            parent.events.emit(SuccessResult(key, key.hashCode(), defaultToInt.element))
        }
    }
}
