/*
 * Carries out a notification action, either "snooze" or "dismiss", for the alarm held in
 * alarmState. Both branches cancel the notification, stop the vibration shared through
 * VibrationState and finish the alarm screen that NotificationActionReceiver keeps. Snooze sets a
 * new broadcast to AlarmReceiver a few minutes ahead. Dismiss either schedules the next weekday
 * occurrence or turns a one-time alarm off in storage. Any other action string does nothing.
 */
package com.selvolor.reminder.clock

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.selvolor.reminder.clock.model.Alarm
import com.selvolor.reminder.clock.receivers.AlarmReceiver
import com.selvolor.reminder.clock.receivers.NotificationActionReceiver
import java.util.Calendar

/**
 * alarmState.value must hold an Alarm whenever action is "snooze" or "dismiss", since both
 * branches cast it without a check.
 */
class AlarmActionHandler(
    private val action: String,
    private val context: Context,
    private val notificationId: Int,
    private val receiver: NotificationActionReceiver,
    private val alarmState: ResultHolder
) {

    fun run() {

        when (action) {
            "snooze" -> {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)

                // A null or non-Alarm value throws ClassCastException here, after the notification
                // has already been cancelled.
                val alarm = alarmState.value as Alarm
                // With snoozeMin = 10 this adds 10 * 60 * 1000 = 600000 ms to the current
                // wall-clock time.
                val triggerAtMillis =
                    System.currentTimeMillis() + (alarm.snoozeMin * 60 * 1000) // snoozeMin minutes from now
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(context, AlarmReceiver::class.java).apply {
                    // The alarm is sent as a JSON string under the extra key "alarm", so
                    // AlarmReceiver gets a copy of the alarm as it is now.
                    putExtra("alarm", AlarmSerializer().toJson(alarm))
                }

                // Using alarmId as the request code means a repeated snooze of the same alarm
                // yields a matching PendingIntent, so AlarmManager replaces the earlier trigger
                // instead of adding another.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    alarm.alarmId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // This uses wall-clock time, wakes the device and fires even while idle. Without
                // exact-alarm permission on Android 12 and later an exact alarm throws, so the
                // snooze is set inexactly instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms())
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
                else alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    pendingIntent
                )
                Log.e("TAG", "stopVibration-isVibrating: ${VibrationState.isVibrating}")
                Log.e("TAG", "stopVibration-vibrator: ${VibrationState.vibrator}")

                // Cancel is only called when the flag is set, and clearing it lets a later check
                // see that vibration has already stopped.
                if (VibrationState.isVibrating) {
                    VibrationState.vibrator?.cancel()
                    VibrationState.isVibrating = false
                }
                // alarmActivity is null when no alarm screen is open, and then nothing is
                // finished.
                NotificationActionReceiver.alarmActivity?.finish()
            }

            "dismiss" -> {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)

                // Only the values of this map are read below, to tell whether any weekday is
                // selected.
                val days = mapOf(
                    Calendar.SUNDAY to (alarmState.value as Alarm).sunday,
                    Calendar.MONDAY to (alarmState.value as Alarm).monday,
                    Calendar.TUESDAY to (alarmState.value as Alarm).tuesday,
                    Calendar.WEDNESDAY to (alarmState.value as Alarm).wednesday,
                    Calendar.THURSDAY to (alarmState.value as Alarm).thursday,
                    Calendar.FRIDAY to (alarmState.value as Alarm).friday,
                    Calendar.SATURDAY to (alarmState.value as Alarm).saturday
                )

                // If no weekday is selected, the alarm is treated as one-time.
                val isSelectedDaysEmpty = days.values.all { !it }

                if (!isSelectedDaysEmpty) {
                    val alarm = alarmState.value as Alarm
                    // On Android 12 and later the next occurrence is scheduled only when exact
                    // alarms are permitted, otherwise nothing is scheduled and the alarm's stored
                    // state is left as it is.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val alarmManager =
                            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        if (alarmManager.canScheduleExactAlarms()) {
                            NotificationActionReceiver.scheduleAlarm(context, alarm)
                        }
                    } else {
                        NotificationActionReceiver.scheduleAlarm(context, alarm)
                    }
                } else {
                    // A one-time alarm is marked off by its alarmId once dismissed.
                    receiver.dbViewModel.updateAlarmState(
                        (alarmState.value as Alarm).alarmId,
                        false
                    )
                }
                Log.e("TAG", "stopVibration-isVibrating: ${VibrationState.isVibrating}")
                Log.e("TAG", "stopVibration-vibrator: ${VibrationState.vibrator}")

                if (VibrationState.isVibrating) {
                    VibrationState.vibrator?.cancel()
                    VibrationState.isVibrating = false
                }
                NotificationActionReceiver.alarmActivity?.finish()
            }
        }


    }
}
