/*
 * Carries out a notification action for a wake-up alarm, reading the Wakeup from the holder's
 * value. Snooze cancels the notification and schedules a broadcast to WakeupAlarmReceiver one
 * snooze length from now. It then stops the shared vibration and finishes the alarm screen.
 * Dismiss cancels the notification and reschedules the wakeup through NotificationActionReceiver
 * only if a weekday is set, then stops vibration and the screen the same way. An action other than
 * snooze or dismiss does nothing.
 */
package com.selvolor.reminder.clock

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.selvolor.reminder.clock.VibrationState.isVibrating
import com.selvolor.reminder.clock.VibrationState.vibrator
import com.selvolor.reminder.clock.model.Wakeup
import com.selvolor.reminder.clock.receivers.NotificationActionReceiver
import com.selvolor.reminder.clock.receivers.WakeupAlarmReceiver
import java.util.Calendar

// Handles the snooze and dismiss actions of a wake-up notification.
fun handleNotificationAction(
    action: String,
    context: Context,
    notificationId: Int,
    receiver: NotificationActionReceiver,
    wakeup: ResultHolder
) {
    when (action) {
        "snooze" -> {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)

            // wakeup.value must be a Wakeup, because each cast here throws ClassCastException
            // otherwise.
            val snoozeDuration = (wakeup.value as Wakeup).snoozeMin

            val currentTime = System.currentTimeMillis()

            // Converts minutes to milliseconds: snoozeMin 5 gives 5 × 60 × 1000 = 300,000 ms after
            // now.
            val snoozeTime = currentTime + (snoozeDuration * 60 * 1000)

            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, WakeupAlarmReceiver::class.java).apply {
                putExtra("wakeup", AlarmSerializer().toJson((wakeup.value as Wakeup)))
            }
            // Request code wakeupId with FLAG_UPDATE_CURRENT matches a PendingIntent already made
            // for this wakeup. Snoozing again therefore replaces that alarm instead of adding a
            // second one.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                (wakeup.value as Wakeup).wakeupId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Without exact-alarm permission (Android 12+) an exact alarm throws, so the snooze is
            // set inexactly instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms())
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, snoozeTime, pendingIntent)
            else alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                snoozeTime,
                pendingIntent
            )

            // Also cancels any notification posted under the wakeup id, which need not equal
            // notificationId.
            notificationManager.cancel((wakeup.value as Wakeup).wakeupId)

            // Stop the vibration if it's active
            Log.e("TAG", "stopVibration-isVibrating: $isVibrating")
            Log.e("TAG", "stopVibration-vibrator: $vibrator")
            // Clearing the shared flag makes later stop attempts skip the cancel.
            if (isVibrating) {
                vibrator?.cancel()
                isVibrating = false
            }
            // Closes the alarm screen if the receiver holds a reference to one.
            NotificationActionReceiver.alarmActivity?.finish()
        }

        "dismiss" -> {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)

            val repeatWakeup = mapOf(
                Calendar.SUNDAY to (wakeup.value as Wakeup).sunday,
                Calendar.MONDAY to (wakeup.value as Wakeup).monday,
                Calendar.TUESDAY to (wakeup.value as Wakeup).tuesday,
                Calendar.WEDNESDAY to (wakeup.value as Wakeup).wednesday,
                Calendar.THURSDAY to (wakeup.value as Wakeup).thursday,
                Calendar.FRIDAY to (wakeup.value as Wakeup).friday,
                Calendar.SATURDAY to (wakeup.value as Wakeup).saturday
            ).values.any { it }
            // A one-time wakeup is not rescheduled here. On Android 12 and later, a repeating one
            // is scheduled only while exact alarms are allowed; otherwise nothing is scheduled,
            // whereas snooze falls back to an inexact alarm.
            if (repeatWakeup) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    if (alarmManager.canScheduleExactAlarms()) {
                        NotificationActionReceiver.scheduleWakeup(context, (wakeup.value as Wakeup))
                    }
                } else {
                    NotificationActionReceiver.scheduleWakeup(context, (wakeup.value as Wakeup))
                }
            }

            // Stop the vibration if it's active
            Log.e("TAG", "stopVibration-isVibrating: $isVibrating")
            Log.e("TAG", "stopVibration-vibrator: $vibrator")
            if (isVibrating) {
                vibrator?.cancel()
                isVibrating = false
            }
            NotificationActionReceiver.alarmActivity?.finish()
        }
    }
}
