package com.selvolor.reminder.clock

import kotlinx.coroutines.flow.FlowCollector

suspend fun readStoredSession(store: SessionStore) {
    store.recover()
}

/**
 * The result type follows whatever SessionFlow.fetch returns.
 */
suspend fun collectSessions(flow: SessionFlow) = flow.fetch()

// The action of Flow.onCompletion, as CatchingFlow and FlowExceptionHandler call it.
typealias SuspendLambdaBlock = suspend FlowCollector<Any?>.(Throwable?) -> Unit
