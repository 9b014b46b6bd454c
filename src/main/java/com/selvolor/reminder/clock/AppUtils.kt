package com.selvolor.reminder.clock

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import com.selvolor.reminder.clock.model.Alarm
import com.selvolor.reminder.clock.postcall.service.MyJobService
import com.selvolor.reminder.clock.receivers.AlarmReceiver
import com.selvolor.reminder.clock.receivers.NotificationActionReceiver
import com.selvolor.reminder.clock.view.activities.bedtime.EditBedtimeActivity
import com.selvolor.reminder.clock.view.activities.reminder.AddReminderActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * App-wide helpers: re-arming the stored alarms (after a reboot or a call), the post-call
 * listener job, the startup flag, and Hilt's fragment context check.
 */
object AppUtils {
    /**
     * A fixed id means scheduling again replaces the job instead of adding a second one, and
     * cancelPending can find it.
     */
    private const val CALL_JOB_ID = 1001

    /** Hilt's FragmentGetContextFix.isFragmentGetContextFixDisabled: the fix is on in this app. */
    @JvmStatic
    fun isFragmentGetContextFixDisabled(context: Context?): Boolean = false

    /**
     * Always false, since it only forwards the fix check.
     */
    @JvmStatic
    fun isActivityContext(context: Context?): Boolean = isFragmentGetContextFixDisabled(context)

    @JvmStatic
    fun markStartupShown(context: Context) {
        // Writes "startup" = 1 to MyPrefs; apply() saves it in the background.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putInt("startup", 1).apply()
    }

    /**
     * Re-arms what AlarmManager forgets on reboot: every enabled alarm, each reminder still ahead,
     * the wake-up and the bedtime reminder when they are on, and the call job.
     */
    @JvmStatic
    fun rescheduleAll(context: Context) {
        val dao = AlarmDatabase.getDatabase(context).alarmDao()
        // Queries run on the calling thread, since the database allows main-thread queries.
        for (alarm in dao.getAllAlarms()) {
            if (alarm.isEnabled) scheduleAlarm(context, alarm)
        }
        for (reminder in dao.getAllReminders()) {
            // Past reminders are skipped because AlarmManager fires a past time at once.
            if (reminder.time > System.currentTimeMillis()) {
                AddReminderActivity.scheduleAlarm(context, reminder, reminder.time, reminder.reminderId, reminder.vibrate, reminder.title)
            }
        }
        dao.getWakeup()?.let { if (it.isEnabled) NotificationActionReceiver.scheduleWakeup(context, it) }
        // As on saving (UiActionHandler case 2), a notificationTime of 0 means no reminder.
        dao.getBedtime()?.let { if (it.isEnabled && it.notificationTime != 0) EditBedtimeActivity.scheduleBedtime(context, it) }
        scheduleCallJob(context)
    }

    /**
     * Arms the alarm's next ring: the next selected weekday for a repeating alarm, else its time
     * today, or tomorrow once that has passed.
     */
    @JvmStatic
    fun scheduleAlarm(context: Context, alarm: Alarm) {
        // Any selected weekday makes the alarm repeating, and the receiver picks the next matching
        // day.
        if (alarm.monday || alarm.tuesday || alarm.wednesday || alarm.thursday || alarm.friday || alarm.saturday || alarm.sunday) {
            NotificationActionReceiver.scheduleAlarm(context, alarm)
            return
        }
        val time = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, alarm.hour)
            set(Calendar.MINUTE, alarm.minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Seconds are zeroed first. At 07:00:30, a 07:00 alarm is already before now and moves
            // to tomorrow; at 06:59 it stays today.
            if (before(Calendar.getInstance())) add(Calendar.DAY_OF_YEAR, 1)
        }
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            .setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time.timeInMillis, alarmIntent(context, alarm))
    }

    /** The broadcast an alarm rings through; its request code is the alarm id. */
    @JvmStatic
    fun alarmIntent(context: Context, alarm: Alarm): PendingIntent {
        val intent = Intent(context, AlarmReceiver::class.java).putExtra("alarm", AlarmSerializer().serialize(alarm))
        // The id as request code keeps each alarm's PendingIntent separate. FLAG_UPDATE_CURRENT
        // swaps in the latest JSON, and cancelAlarm matches on id and component, not on extras.
        return PendingIntent.getBroadcast(context, alarm.alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    @JvmStatic
    fun cancelAlarm(context: Context, alarm: Alarm) {
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(alarmIntent(context, alarm))
    }

    /** The system stopped the call job: put it back. */
    @JvmStatic
    fun handleJobStop(context: Context) = scheduleCallJob(context)

    /** Cancels the pending call job. */
    @JvmStatic
    fun cancelPending(context: Context) {
        // Cancelling an id with no job does nothing.
        context.getSystemService(JobScheduler::class.java).cancel(CALL_JOB_ID)
    }

    // MyJobService keeps a CallReceiver registered while it runs; the extra names this source (1).
    private fun scheduleCallJob(context: Context) {
        val extras = PersistableBundle().apply { putInt("job_scheduler_source", 1) }
        // 15 minutes is JobScheduler's shortest period; shorter values are raised to it.
        val job = JobInfo.Builder(CALL_JOB_ID, ComponentName(context, MyJobService::class.java))
            .setPeriodic(TimeUnit.MINUTES.toMillis(15))
            .setExtras(extras)
            .build()
        // Scheduling with the same id replaces any job already pending.
        context.getSystemService(JobScheduler::class.java).schedule(job)
    }
}
