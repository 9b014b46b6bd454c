/*
 * Loads the single stored bedtime into local fields. The pickers, switch, day boxes and reminder
 * dialog change only those fields, and saving is left to UiActionHandler. Day flags are kept
 * Monday first here, matching setupDays, while the scheduler reorders them Sunday first to match
 * Calendar. The companion scheduler is static and needs only a Context, and the instance
 * scheduleBedtime passes this activity as that context.
 */
package com.selvolor.reminder.clock.view.activities.bedtime

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import com.selvolor.reminder.clock.AlarmAppComponent
import com.selvolor.reminder.clock.AlarmSerializer
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.UiActionHandler
import com.selvolor.reminder.clock.databinding.ActivityEditScheduleBinding
import com.selvolor.reminder.clock.model.Bedtime
import com.selvolor.reminder.clock.receivers.BedtimeNotificationReceiver
import com.selvolor.reminder.clock.view.activities.BaseActivity
import java.util.Calendar

/**
 * Edits the bedtime: time, days, on/off and how long before it the reminder is shown. Save is
 * UiActionHandler case 2, which stores it and calls [scheduleBedtime].
 */
class EditBedtimeActivity : BaseActivity() {
    lateinit var binding: ActivityEditScheduleBinding
    lateinit var dbViewModel: AlarmAppComponent
    var bedtime: Bedtime? = null
    var isEnabled = false
    var notificationTime = 0
    var monday = false
    var tuesday = false
    var wednesday = false
    var thursday = false
    var friday = false
    var saturday = false
    var sunday = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityEditScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dbViewModel = AlarmAppComponent(this)
        // Requires a stored bedtime: the !! throws if the DAO returns null.
        val bedtime = dbViewModel.alarmDao.getBedtime()!!
        this.bedtime = bedtime
        isEnabled = bedtime.isEnabled
        notificationTime = bedtime.notificationTime
        binding.scheduleTitle.setText(R.string.bedtime_label)
        setupTimePickers(binding, bedtime.hour, bedtime.minute)
        binding.enableSwitch.isChecked = isEnabled
        binding.enableSwitch.setOnCheckedChangeListener { _, checked -> isEnabled = checked }
        val days = listOf(bedtime.monday, bedtime.tuesday, bedtime.wednesday, bedtime.thursday, bedtime.friday, bedtime.saturday, bedtime.sunday)
        // The day fields are seeded here because setupDays checks the boxes before it attaches its
        // listener, so the initial states never reach setDay.
        days.forEachIndexed { i, on -> setDay(i, on) }
        setupDays(binding, days, ::setDay)

        val minutes = resources.getIntArray(R.array.bedtime_reminder_minutes)
        val labels = resources.getStringArray(R.array.bedtime_reminder_labels)
        // minutes and labels are read as parallel arrays by position. A stored lead time missing
        // from minutes gives indexOf -1, which is clamped to 0. The first label then shows while
        // notificationTime keeps its stored value.
        binding.reminderTime.text = labels[maxOf(0, minutes.indexOf(notificationTime))]
        binding.layoutReminder.setOnClickListener {
            AlertDialog.Builder(this).setItems(labels) { _, which ->
                notificationTime = minutes[which]
                binding.reminderTime.text = labels[which]
            }.show()
        }
        binding.back.setOnClickListener { finish() }
        binding.save.setOnClickListener { UiActionHandler(this, 2).invoke(null) }
    }

    /**
     * Index 0 is Monday, and any index past 5 sets Sunday, the same order as the day list built in
     * onCreate.
     */
    private fun setDay(index: Int, on: Boolean) {
        when (index) {
            0 -> monday = on
            1 -> tuesday = on
            2 -> wednesday = on
            3 -> thursday = on
            4 -> friday = on
            5 -> saturday = on
            else -> sunday = on
        }
    }

    fun scheduleBedtime(bedtime: Bedtime) = scheduleBedtime(this, bedtime)

    companion object {
        /**
         * Sets the bedtime reminder notificationTime minutes before the next bedtime on a chosen
         * day (or the next one at all when no day is chosen), with request code bedtimeId.
         */
        @JvmStatic
        fun scheduleBedtime(context: Context, bedtime: Bedtime) {
            val now = Calendar.getInstance()
            // Indexed by Calendar.DAY_OF_WEEK - 1, Sunday first.
            val days = listOf(bedtime.sunday, bedtime.monday, bedtime.tuesday, bedtime.wednesday, bedtime.thursday, bedtime.friday, bedtime.saturday)
            // 0..7 covers eight days: today plus a full week. A bedtime whose only chosen day is
            // today, with its reminder time already passed, therefore lands on the same weekday
            // next week.
            for (i in 0..7) {
                val start = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, i)
                    set(Calendar.HOUR_OF_DAY, bedtime.hour)
                    set(Calendar.MINUTE, bedtime.minute)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // With at least one day chosen, unchosen days are skipped. With none chosen, every
                // day qualifies and the first future one wins.
                if (days.any { it } && !days[start.get(Calendar.DAY_OF_WEEK) - 1]) continue
                // The lead time is in minutes and multiplied as a Long. Bedtime 22:30 with
                // notificationTime 15 gives a trigger at 22:15, which at 22:20 is already past, so
                // today is skipped.
                val trigger = start.timeInMillis - bedtime.notificationTime * 60_000L
                if (trigger <= now.timeInMillis) continue
                val intent = Intent(context, BedtimeNotificationReceiver::class.java).apply {
                    putExtra("bedtime", AlarmSerializer().serialize(bedtime))
                }
                // Request code bedtimeId with FLAG_UPDATE_CURRENT reuses the same PendingIntent
                // carrying the new extra. Setting the alarm then replaces any earlier bedtime
                // alarm instead of adding a second one.
                val pendingIntent = PendingIntent.getBroadcast(
                    context, bedtime.bedtimeId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger, pendingIntent)
                // Only the first qualifying day is scheduled. If none of the eight days qualifies,
                // nothing is set.
                return
            }
        }
    }
}
