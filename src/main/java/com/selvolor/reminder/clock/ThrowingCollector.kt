package com.selvolor.reminder.clock

import kotlinx.coroutines.flow.FlowCollector

// kotlinx.coroutines' ThrowingCollector (internal upstream): emitting after a failure rethrows it.
class ThrowingCollector(val e: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every emit rethrows the same stored exception, whatever the value.
        throw e
    }
}
