package com.selvolor.reminder.clock

import java.util.concurrent.atomic.AtomicReference

// Firebase Sessions' SessionDatastoreImpl: the current session data, set by MultiKindFlowCollector.
class AtomicHolder {
    /**
     * Null until the first session is set, so readers must handle null.
     */
    val reference = AtomicReference<Snapshot?>()
}

// FirebaseSessionsData.
class Snapshot(val sessionId: String?)
