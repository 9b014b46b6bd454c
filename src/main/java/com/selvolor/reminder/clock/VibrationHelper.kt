package com.selvolor.reminder.clock

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/** The vibration a ringing alarm started; the snooze and stop actions cancel it through here. */
object VibrationState {
    @JvmStatic
    var isVibrating = false

    @JvmStatic
    var vibrator: Vibrator? = null
}

/** Vibrates in the alarm pattern (1 s on, 0.5 s off), repeating until cancelled. */
class VibrationHelper(private val context: Context) {
    fun vibrate() {
        // VibratorManager exists from API 31 (S); older releases use the deprecated Vibrator
        // service.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        // Timings: wait 0 ms, on 1000 ms, off 500 ms. Repeat index 0 loops the whole pattern.
        vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 1000L, 500L), 0))
        // Stored so stop and snooze cancel this same vibrator instance.
        VibrationState.vibrator = vibrator
        VibrationState.isVibrating = true
    }
}
