/*
 * Raises the alarm volume from 0 to maxVolume in 21 steps 100 ms apart; a null player only waits.
 */
package com.selvolor.reminder.clock

import com.selvolor.reminder.clock.view.activities.alarm.AlarmActivity
import kotlinx.coroutines.delay

suspend fun fadeInVolume(maxVolume: Float, activity: AlarmActivity) {
    val steps = 20
    val delay = 2000L / steps

    for (i in 0..steps) {
        // For example, at i = 10 the volume is maxVolume × 0.5.
        val volume = maxVolume * (i / steps.toFloat())
        activity.mediaPlayer?.setVolume(volume, volume)
        delay(delay)
    }
}
