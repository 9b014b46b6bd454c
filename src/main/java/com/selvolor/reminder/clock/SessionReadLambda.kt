package com.selvolor.reminder.clock

import android.util.Log

suspend fun readSessionError(session: SessionData, error: Throwable?) {
    Log.e("FirebaseSessionsRepo", "Error reading stored session data.", error)
    // Even after a read failure, a result is still emitted.
    val result = SessionResult(true)
    session.emit(result)
}
