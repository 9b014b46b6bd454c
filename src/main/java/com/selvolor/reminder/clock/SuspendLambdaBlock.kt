package com.selvolor.reminder.clock

suspend fun readStoredSession(store: SessionStore) {
    store.recover()
}

/**
 * The result type follows whatever SessionFlow.fetch returns.
 */
suspend fun collectSessions(flow: SessionFlow) = flow.fetch()
