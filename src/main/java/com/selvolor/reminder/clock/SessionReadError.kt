/*
 * Logs a failed read of stored session data, then emits a new MutablePreferences built with true
 * in its place.
 */
package com.selvolor.reminder.clock

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

suspend fun readSessionError(session: FlowCollector<MutablePreferences>, error: Throwable?) {
    Log.e("FirebaseSessionsRepo", "Error reading stored session data.", error)
    val result = MutablePreferences(true)
    session.emit(result)
}
