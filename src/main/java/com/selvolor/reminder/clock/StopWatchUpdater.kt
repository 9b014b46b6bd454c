/*
 * Recomputes the elapsed time from the monotonic clock and redraws every tickInterval
 * milliseconds. It runs until the coroutine is cancelled.
 */
package com.selvolor.reminder.clock

import android.os.SystemClock
import com.selvolor.reminder.clock.view.activities.alarm.StopWatchActivity
import kotlinx.coroutines.delay

suspend fun updateStopWatch(activity: StopWatchActivity) {
    while (true) {
        val currentTime = SystemClock.elapsedRealtime()
        activity.elapsed = currentTime - activity.startTime
        activity.refreshDisplay()
        delay(activity.tickInterval)
    }
}
