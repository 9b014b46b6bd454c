/*
 * Handles the view, edit and delete entries of an upcoming reminder's popup menu. showReminderMenu
 * inflates the popup and gives each entry a ReminderMenuListener with the same fragment, position
 * and popup, but with mode 0, 1 or 2. View and edit serialize the item at position into an intent
 * extra for AlarmActivity or AddReminderActivity. Delete cancels the reminder's alarm, removes it
 * from the database on the IO dispatcher, then reloads the fragment's lists on the UI thread.
 * Every path dismisses the popup.
 */
package com.selvolor.reminder.clock

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import com.selvolor.reminder.clock.model.ReminderItem
import com.selvolor.reminder.clock.receivers.ReminderReceiver
import com.selvolor.reminder.clock.view.activities.alarm.AlarmActivity
import com.selvolor.reminder.clock.view.activities.reminder.AddReminderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReminderMenuListener(
    val fragment: ReminderListFragment,
    val position: Int,
    val popupWindow: PopupWindow,
    val mode: Int
) : View.OnClickListener {
    /**
     * Mode 0 opens the alarm screen and mode 1 opens the editor. Any other value cancels the
     * scheduled alarm and runs deleteUpcomingReminder.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The cast throws if the item at position is not a ReminderItem.Reminder. The edit
                // branch serializes the item without casting.
                val reminder = fragment.upcomingItems[position] as ReminderItem.Reminder
                val intent = Intent(fragment.requireActivity(), AlarmActivity::class.java)
                intent.putExtra("reminder", AlarmSerializer().serialize(reminder))
                intent.putExtra("from", "ReminderReceiver-Notification")
                fragment.startActivity(intent)
                popupWindow.dismiss()
            }
            1 -> {
                val intent = Intent(fragment.requireActivity(), AddReminderActivity::class.java)
                intent.putExtra("edit", true)
                intent.putExtra("reminder", AlarmSerializer().serialize(fragment.upcomingItems[position]))
                fragment.startActivity(intent)
                popupWindow.dismiss()
            }
            else -> {
                val reminder = fragment.upcomingItems[position] as ReminderItem.Reminder
                val activity = fragment.requireActivity()
                val timeInMillis = reminder.getTime()
                val reminderId = reminder.getReminderId()
                val isVibrate = reminder.getVibrate()
                val reminderTitle = reminder.getTitle()
                val reminderIntent = Intent(activity, ReminderReceiver::class.java)
                reminderIntent.putExtra("title", "Reminder")
                reminderIntent.putExtra("message", reminderTitle)
                reminderIntent.putExtra("reminderId", reminderId)
                reminderIntent.putExtra("vibrate", isVibrate)
                reminderIntent.putExtra("reminder", AlarmSerializer().serialize(reminder))
                // AlarmManager.cancel removes alarms whose PendingIntent matches this one. The
                // match needs the same receiver component and the same request code, and it
                // ignores the extras, so the extras here do not affect which alarm is cancelled.
                val reminderPendingIntent: PendingIntent = PendingIntent.getBroadcast(
                    activity,
                    reminderId.toInt(),
                    reminderIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(reminderPendingIntent)
                // invokeOnCompletion runs when the job ends, whether it finished, failed or was
                // cancelled. It runs on the thread that completed the job, which is why
                // updateReminders posts its work to the UI thread.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    deleteUpcomingReminder(fragment, position)
                }.invokeOnCompletion {
                    updateReminders(fragment, 1)
                }
                // The popup closes at once, before the delete has finished.
                popupWindow.dismiss()
            }
        }
    }
}

/** Shows the view / edit / delete popup of the upcoming reminder at position under its menu icon. */
fun showReminderMenu(fragment: ReminderListFragment, anchor: View, position: Int) {
    val view = LayoutInflater.from(anchor.context).inflate(R.layout.popup_reminder_menu, null)
    // The last argument makes the popup focusable, so it takes key input such as back.
    val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    // Each listener keeps the position from when the menu opened and reads upcomingItems at that
    // index only when tapped.
    view.findViewById<View>(R.id.reminder_menu_view).setOnClickListener(ReminderMenuListener(fragment, position, popupWindow, 0))
    view.findViewById<View>(R.id.reminder_menu_edit).setOnClickListener(ReminderMenuListener(fragment, position, popupWindow, 1))
    view.findViewById<View>(R.id.reminder_menu_delete).setOnClickListener(ReminderMenuListener(fragment, position, popupWindow, 2))
    popupWindow.showAsDropDown(anchor)
}

/** Deletes the upcoming reminder at position from the database. */
suspend fun deleteUpcomingReminder(fragment: ReminderListFragment, position: Int) {
    // Only the reminderId reaches the DAO, and the cast throws for an item that is not a Reminder.
    val reminder = fragment.upcomingItems[position] as ReminderItem.Reminder
    fragment.dbViewModel.alarmDao.deleteReminder(reminder.reminderId)
}

/**
 * Reloads the upcoming list and the counts on the main thread (it is called from the IO thread
 * that finished the delete). mask is the compiler's default-arguments mask and is unused.
 */
fun updateReminders(fragment: ReminderListFragment, @Suppress("UNUSED_PARAMETER") mask: Int) {
    // activity is null once the fragment is detached, and then nothing is reloaded.
    fragment.activity?.runOnUiThread {
        fragment.loadUpcoming()
        fragment.loadCounts()
    }
}
