/*
 * One click listener serves both the reminders tab and the add or edit reminder screen, choosing
 * its action first by the host's class and then by kind. On the reminder screen, the date and time
 * pickers write the chosen parts back into the activity's reminderTime, hour and minute. save then
 * combines those fields with the carousel page, the text, the sound and the vibration switch. It
 * rejects a moment already past, writes through the alarm DAO, schedules the alarm with the id the
 * insert returns, and closes the screen.
 */
package com.selvolor.reminder.clock

import android.app.DatePickerDialog
import android.content.Intent
import android.media.RingtoneManager
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.selvolor.reminder.clock.model.ReminderItem
import com.selvolor.reminder.clock.view.activities.reminder.AddReminderActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Click listener of two screens. On the reminders tab, kind is the category that ReminderActivity
 * opens with. On AddReminderActivity: 0 close, 1 sound, 2 date, 3 save, 4 vibration, 5 time.
 */
class ReminderClickListener(val host: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A tab host only opens the category screen, and every other host is cast to
        // AddReminderActivity, so a host of any other type would throw here.
        if (host is ReminderListFragment) {
            host.openReminderActivity(kind)
            return
        }
        val activity = host as AddReminderActivity
        val binding = activity.getBinding()
        when (kind) {
            0 -> activity.finish()
            // The system picker lists alarm sounds with the current choice preselected, and its
            // result returns through the activity's launcher, not here.
            1 -> activity.resultLauncher.launch(
                Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
                    .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, activity.soundUri)
            )
            2 -> {
                // The calendar starts from the stored date so the dialog opens on it; the callback
                // replaces only year, month and day, and save later sets the hour and minute from
                // the activity's own fields.
                val calendar = Calendar.getInstance().apply { timeInMillis = activity.reminderTime }
                DatePickerDialog(activity, { _, year, month, day ->
                    calendar.set(year, month, day)
                    activity.reminderTime = calendar.timeInMillis
                    binding.selectedDate.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(calendar.time)
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
            }
            3 -> save(activity)
            4 -> binding.vibrationSwitch.toggle()
            else -> {
                // Any kind other than 0 to 4 opens the 12-hour time picker on the current hour and
                // minute, and its positive-button handler gets the picker and a calendar seeded
                // with reminderTime.
                val picker = MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_12H)
                    .setHour(activity.hour).setMinute(activity.minute).build()
                val calendar = Calendar.getInstance().apply { timeInMillis = activity.reminderTime }
                picker.addOnPositiveButtonClickListener(ClickDispatcher(activity, picker, calendar, 0))
                picker.show(activity.supportFragmentManager, "reminder_time")
            }
        }
    }

    /** Stores the reminder (an edit keeps its id) at the chosen date and time, then schedules it. */
    private fun save(activity: AddReminderActivity) {
        val binding = activity.getBinding()
        // The date comes from reminderTime and the clock time from hour and minute, with seconds
        // and milliseconds zeroed; hour 9 and minute 30 give 09:30:00.000 on the chosen day.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = activity.reminderTime
            set(Calendar.HOUR_OF_DAY, activity.hour)
            set(Calendar.MINUTE, activity.minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val time = calendar.timeInMillis
        // The check is to the millisecond, so at 09:30:15 a reminder set for 09:30 is already
        // past; it is refused with a toast and the screen stays open.
        if (time < System.currentTimeMillis()) {
            Toast.makeText(activity, activity.getString(R.string.invalid_schedule_time), Toast.LENGTH_SHORT).show()
            return
        }
        // The carousel pages start at 0 and reminder types start at 1, so the first page stores
        // type 1, the same numbering that typeIcon reads.
        val type = binding.carousel.currentItem + 1
        val title = binding.reminderText.text.toString()
        // No sound picked: the system default alarm sound, so the reminder always carries a URI.
        val sound = (activity.soundUri ?: Settings.System.DEFAULT_ALARM_ALERT_URI).toString()
        val vibrate = binding.vibrationSwitch.isChecked
        val dao = AlarmAppComponent(activity).alarmDao
        // A new reminder passes id 0 and an edit passes its existing id; the id that comes back is
        // used for both the saved copy and the schedule, so the alarm and the stored row share it.
        val id = dao.insertReminder(ReminderItem.Reminder(activity.reminder?.reminderId ?: 0, type, time, title, sound, vibrate))
        val saved = ReminderItem.Reminder(id, type, time, title, sound, vibrate)
        AddReminderActivity.scheduleAlarm(activity, saved, time, id, vibrate, title)
        activity.finish()
    }
}
