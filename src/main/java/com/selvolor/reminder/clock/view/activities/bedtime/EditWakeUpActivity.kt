/*
 * Loads the single stored wake-up into local fields for editing and hands saving to
 * UiActionHandler. Fields that no control here changes are still copied, so their stored values
 * are at hand unchanged. Day handling matches the bedtime editor, Monday first, and scheduling is
 * delegated to NotificationActionReceiver.
 */
package com.selvolor.reminder.clock.view.activities.bedtime

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.selvolor.reminder.clock.AlarmAppComponent
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.UiActionHandler
import com.selvolor.reminder.clock.databinding.ActivityEditScheduleBinding
import com.selvolor.reminder.clock.model.Wakeup
import com.selvolor.reminder.clock.receivers.NotificationActionReceiver
import com.selvolor.reminder.clock.view.activities.BaseActivity

/**
 * Edits the wake-up alarm: time, days and on/off. Snooze, title, sound and vibration keep their
 * stored values. Save is UiActionHandler case 3, which stores it and calls [scheduleWakeup].
 */
class EditWakeUpActivity : BaseActivity() {
    lateinit var binding: ActivityEditScheduleBinding
    lateinit var dbViewModel: AlarmAppComponent
    var wakeup: Wakeup? = null
    var soundUri: Uri? = null
    var isEnabled = false
    /**
     * These are defaults only until onCreate copies the stored values over them.
     */
    var snoozeMin = 5
    var wakeupTitle = ""
    var vibrate = true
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
        // Requires a stored wake-up: the !! throws if the DAO returns null.
        val wakeup = dbViewModel.alarmDao.getWakeup()!!
        this.wakeup = wakeup
        isEnabled = wakeup.isEnabled
        snoozeMin = wakeup.snoozeMin
        wakeupTitle = wakeup.title
        vibrate = wakeup.vibrate
        // Parsed from the stored string; a stored null stays null.
        soundUri = wakeup.soundUri?.let { Uri.parse(it) }
        binding.scheduleTitle.setText(R.string.wakeup_label)
        // Hidden because the wake-up has no lead-time setting; only the bedtime editor uses the
        // reminder row.
        binding.layoutReminder.visibility = View.GONE
        setupTimePickers(binding, wakeup.hour, wakeup.minute)
        binding.enableSwitch.isChecked = isEnabled
        binding.enableSwitch.setOnCheckedChangeListener { _, checked -> isEnabled = checked }
        val days = listOf(wakeup.monday, wakeup.tuesday, wakeup.wednesday, wakeup.thursday, wakeup.friday, wakeup.saturday, wakeup.sunday)
        // The fields are seeded before setupDays, whose listeners report only later changes.
        days.forEachIndexed { i, on -> setDay(i, on) }
        setupDays(binding, days, ::setDay)
        binding.back.setOnClickListener { finish() }
        binding.save.setOnClickListener { UiActionHandler(this, 3).invoke(null) }
    }

    /**
     * Index 0 is Monday, and 6 or any other index past 5 sets Sunday.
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

    /**
     * Uses this activity as the Context for the receiver's scheduler.
     */
    fun scheduleWakeup(wakeup: Wakeup) {
        NotificationActionReceiver.scheduleWakeup(this, wakeup)
    }
}
