/*
 * Handles notification-action broadcasts, and its companion arms the next exact alarm or wakeup.
 * onReceive first lazily builds an AlarmAppComponent, cancels the notifications named by
 * "notification_id" and "timerNotificationId", then, for an "ACTION" extra, launches SnoozeAction
 * on an IO-dispatched scope and, for "WAKEUP_ACTION", launches WakeupAction; each job is followed
 * by an ActionCallback that gets the same ResultHolder, the action string and the id.
 * scheduleAlarm and scheduleWakeup search up to 14 days ahead for the next selected weekday at the
 * set hour and minute, and register a PendingIntent keyed by the item's id for AlarmReceiver or
 * WakeupAlarmReceiver.
 */
package com.selvolor.reminder.clock.receivers

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selvolor.reminder.clock.ActionCallback
import com.selvolor.reminder.clock.GeneratedComponentManager
import com.selvolor.reminder.clock.AlarmAppComponent
import com.selvolor.reminder.clock.AlarmSerializer
import com.selvolor.reminder.clock.AppEntryPoint
import com.selvolor.reminder.clock.ComponentBuilder
import com.selvolor.reminder.clock.CoroutineLauncher
import com.selvolor.reminder.clock.CoroutineScopes
import com.selvolor.reminder.clock.ResultHolder
import com.selvolor.reminder.clock.SnoozeAction
import com.selvolor.reminder.clock.WakeupAction
import com.selvolor.reminder.clock.model.Alarm
import com.selvolor.reminder.clock.model.Wakeup
import com.selvolor.reminder.clock.view.activities.alarm.AlarmActivity
import java.util.Calendar
import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlin.Pair as DayPair

class NotificationActionReceiver : BroadcastReceiver() {
    /**
     * Assigned once in injectIfNeeded; as lateinit, reading it before the first onReceive throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dbViewModel: AlarmAppComponent

    /**
     * Volatile so the unlocked read at the top of injectIfNeeded sees a true written by another
     * thread, along with the dbViewModel assigned before it.
     */
    @Volatile
    private var injected = false

    private val lock = Any()

    /**
     * Double-checked: the first test skips the lock once set; the second, inside the lock, stops
     * two threads that both passed the first test from building the component twice.
     */
    private fun injectIfNeeded(context: Context, intent: Intent) {
        if (injected) return
        synchronized(lock) {
            if (injected) return
            val application = context.applicationContext as Application

            // The Application must implement GeneratedComponentManager; otherwise this throws
            // IllegalArgumentException before anything is assigned.
            if (application !is GeneratedComponentManager) {
                throw IllegalArgumentException(
                    "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: "
                            + application.javaClass
                )
            }

            // The casts throw ClassCastException if the generated component is not both an
            // AppEntryPoint and a ComponentBuilder.
            val componentBuilder =
                application.generatedComponent() as AppEntryPoint as ComponentBuilder
            dbViewModel = AlarmAppComponent(context)


            // Set last, so no thread sees true before dbViewModel is assigned.
            injected = true
        }
    }

    override fun onReceive(context: Context, intent: Intent) {

        injectIfNeeded(context, intent)

        // -1 marks an absent extra; only a present id leads to a cancel.
        val notificationId = intent.getIntExtra("notification_id", -1)

        val timerNotificationId =
            intent.getIntExtra("timerNotificationId", -1)

        if (notificationId != -1) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId) // Cancel the notification
        }

        if (timerNotificationId != -1) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(timerNotificationId) // Cancel the notification
        }


        // AlarmReceiver's Snooze and Dismiss intents set this to "snooze" or "dismiss"; both
        // values run SnoozeAction, and the string reaches only ActionCallback.
        val action = intent.getStringExtra("ACTION")
        if (action != null) {
            // A missing ALARM_ID reads as 0.
            val alarmId = intent.getIntExtra("ALARM_ID", 0)

            // The same ResultHolder goes to the job and to its completion callback.
            val resultHolder = ResultHolder()
            val dispatcher = Dispatchers.IO
            // invokeOnCompletion runs ActionCallback once the job ends, whether it completed,
            // failed or was cancelled; onReceive returns without waiting for it.
            CoroutineLauncher.launch(
                CoroutineScopes.create(dispatcher),
                null,
                SnoozeAction(
                    resultHolder,
                    this@NotificationActionReceiver,
                    alarmId,
                    null
                ),
                3
            ).invokeOnCompletion(
                ActionCallback(
                    resultHolder,
                    action,
                    context,
                    alarmId,
                    this@NotificationActionReceiver,
                    0
                )
            )
        }

        val wakeupAction = intent.getStringExtra("WAKEUP_ACTION")
        // Independent of the ACTION block, so an intent carrying both extras runs both jobs.
        if (wakeupAction != null) {
            val wakeupId = intent.getIntExtra("WAKEUP_ID", 0)
            val resultHolder = ResultHolder()
            val dispatcher = Dispatchers.IO
            CoroutineLauncher.launch(
                CoroutineScopes.create(dispatcher),
                null,
                WakeupAction(resultHolder, this@NotificationActionReceiver, wakeupId, null),
                3
            ).invokeOnCompletion(
                ActionCallback(
                    resultHolder,
                    wakeupAction,
                    context,
                    wakeupId,
                    this@NotificationActionReceiver,
                    1
                )
            )
        }

    }

    companion object {
        var alarmActivity: AlarmActivity? = null


        /**
         * Keys 1 to 7 match Calendar.DAY_OF_WEEK, from Sunday = 1 through Saturday = 7.
         */
        fun scheduleAlarm(context: Context, alarm: Alarm) {
            val current = Calendar.getInstance()

            val daysMap = mapOf(
                DayPair(1, alarm.sunday),
                DayPair(2, alarm.monday),
                DayPair(3, alarm.tuesday),
                DayPair(4, alarm.wednesday),
                DayPair(5, alarm.thursday),
                DayPair(6, alarm.friday),
                DayPair(7, alarm.saturday)
            )

            var alarmTime: Long? = null
            // Today (i = 0) counts only if the time has not passed; e.g. at Monday 08:30 with a
            // 07:00 alarm on Monday and Wednesday, Monday is skipped, Tuesday is unselected, and
            // Wednesday 07:00 is chosen. Fourteen days include the same weekday seven days on, so
            // a passed today-only alarm moves to next week. With no day selected, alarmTime stays
            // null and nothing is scheduled.
            for (i in 0 until 14) { // check next 2 weeks
                // Cloned so current stays the unchanged reference for the before check.
                val nextDate = current.clone() as Calendar
                nextDate.add(Calendar.DATE, i)
                nextDate.set(Calendar.HOUR_OF_DAY, alarm.hour)
                nextDate.set(Calendar.MINUTE, alarm.minute)
                nextDate.set(Calendar.SECOND, 0)
                nextDate.set(Calendar.MILLISECOND, 0)
                val dayOfWeek = nextDate.get(Calendar.DAY_OF_WEEK)
                if (daysMap[dayOfWeek] == true && (i != 0 || !nextDate.before(current))) {
                    alarmTime = nextDate.time.time
                    break
                }
            }

            if (alarmTime != null) {
                val alarmManager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                val intent = Intent(context, AlarmReceiver::class.java).apply {
                    putExtra("alarm", AlarmSerializer().serialize(alarm))
                }
                // Request code alarmId with no action: rescheduling the same alarm yields the same
                // PendingIntent with its extras replaced, and AlarmManager cancels the earlier
                // alarm set with it.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    alarm.alarmId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // Fires at the exact wall-clock time even in Doze; on API 31 and above this needs
                // the exact-alarm permission or it throws SecurityException.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    alarmTime,
                    pendingIntent
                )
            }
        }


        /**
         * Works like scheduleAlarm, but a wakeup with no selected day is scheduled once for the
         * next occurrence of its time instead of being skipped.
         */
        fun scheduleWakeup(context: Context, wakeup: Wakeup) {
            val current = Calendar.getInstance()

            val daysMap = mapOf(
                DayPair(1, wakeup.sunday),
                DayPair(2, wakeup.monday),
                DayPair(3, wakeup.tuesday),
                DayPair(4, wakeup.wednesday),
                DayPair(5, wakeup.thursday),
                DayPair(6, wakeup.friday),
                DayPair(7, wakeup.saturday))

            val anyDaySelected = daysMap.values.any { it as Boolean }

            var alarmTime: Long? = null

            if (anyDaySelected) {
                for (i in 0 until 14) { // check next 2 weeks
                    val nextDate = current.clone() as Calendar
                    nextDate.add(Calendar.DATE, i)
                    nextDate.set(Calendar.HOUR_OF_DAY, wakeup.hour)
                    nextDate.set(Calendar.MINUTE, wakeup.minute)
                    nextDate.set(Calendar.SECOND, 0)
                    nextDate.set(Calendar.MILLISECOND, 0)
                    val dayOfWeek = nextDate.get(Calendar.DAY_OF_WEEK)
                    if (daysMap[dayOfWeek] == true && (i != 0 || !nextDate.before(current))) {
                        alarmTime = nextDate.timeInMillis
                        break
                    }
                }
            } else {
                val nextDate = current.clone() as Calendar
                nextDate.set(Calendar.HOUR_OF_DAY, wakeup.hour)
                nextDate.set(Calendar.MINUTE, wakeup.minute)
                nextDate.set(Calendar.SECOND, 0)
                nextDate.set(Calendar.MILLISECOND, 0)

                if (nextDate.before(current)) {
                    // time passed today, set for tomorrow
                    nextDate.add(Calendar.DATE, 1)
                }

                alarmTime = nextDate.timeInMillis
            }

            if (alarmTime != null) {
                val alarmManager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                val intent = Intent(context, WakeupAlarmReceiver::class.java).apply {
                    putExtra("wakeup", AlarmSerializer().serialize(wakeup))
                }
                // Request code wakeupId, but the WakeupAlarmReceiver component keeps these
                // PendingIntents apart from AlarmReceiver ones with the same number.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    wakeup.wakeupId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    alarmTime,
                    pendingIntent
                )
            }
        }

    }
}
