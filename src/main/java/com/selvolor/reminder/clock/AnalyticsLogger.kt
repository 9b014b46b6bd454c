package com.selvolor.reminder.clock

import android.content.Context
import android.util.Log

/** The app's analytics events (a Firebase Analytics wrapper; Firebase Analytics is not in this build, so events go to the log). */
object AnalyticsLogger {
    @JvmStatic
    fun logEvent(context: Context, event: String, name: String, value: String) {
        // For example, logEvent(ctx, "open", "screen", "home") logs "open: screen=home" under the
        // tag "Analytics".
        Log.d("Analytics", "$event: $name=$value")
    }
}
