package com.selvolor.reminder.clock

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

// kotlinx.coroutines.flow.internal.SafeCollector (internal upstream), reduced to what CatchingFlow uses.
class SafeCollector(val collector: FlowCollector<Any?>, val collectContext: CoroutineContext) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value goes straight on to collector; collectContext is stored but not consulted
        // here.
        collector.emit(value)
    }

    // Upstream frees the intercepted continuation; this one holds none.
    fun releaseIntercepted() {
    }
}
