package com.selvolor.reminder.clock

import kotlinx.coroutines.flow.FlowCollector

/*
    Suspend lambda that emits the given value
    to the target collector.
 */
class FlowCollectingLambda(val flow: FlowCollector<Any?>) : suspend (Any?) -> Unit {
    // Compiles to the SuspendLambda state machine (emit, then resume after a suspended emit).
    override suspend fun invoke(value: Any?) {
        flow.emit(value)
    }
}
