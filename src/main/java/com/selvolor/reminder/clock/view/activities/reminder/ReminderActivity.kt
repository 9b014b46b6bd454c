/*
 * Shows one category of reminders. onResume reloads every stored reminder, keeps those whose type
 * matches, and hands the list to the adapter from SwitchingProvider case 6. type is fixed in
 * onCreate from the intent and passed on to the add screen. Edit and delete act on a row position,
 * which lines up with the adapter because refresh gives the adapter this same reminders list.
 */
package com.selvolor.reminder.clock.view.activities.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvolor.reminder.clock.AlarmAppComponent
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.ReminderActionHandler
import com.selvolor.reminder.clock.ReminderAdapter
import com.selvolor.reminder.clock.SwitchingProvider
import com.selvolor.reminder.clock.model.ReminderItem
import com.selvolor.reminder.clock.receivers.ReminderReceiver
import com.selvolor.reminder.clock.view.activities.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The reminders of one category, opened from the reminders tab with extra "type" (exercise 0,
 * birthday 1 .. meal 7). A row opens the editor; its menu edits or deletes it; Add creates one in
 * this category.
 */
class ReminderActivity : BaseActivity() {
    companion object {
        const val requestCode = 0
        /**
         * Indexed by type - 1, so type 1 birthday reads titles[0] and type 8 exercise reads
         * titles[7].
         */
        private val titles = intArrayOf(R.string.birthday, R.string.important, R.string.medicine, R.string.event,
            R.string.exam, R.string.date, R.string.meal, R.string.exercise)
    }

    @JvmField
    val reminders = ArrayList<ReminderItem.Reminder>()
    /**
     * Replaced in onCreate before anything reads it.
     */
    private var type = 8
    private val viewModel by lazy { AlarmAppComponent(this) }
    private val adapterProvider = lazy(SwitchingProvider(this, 6))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reminder)
        // Stored reminders number the categories 1 birthday .. 8 exercise; the tab sends exercise as 0.
        type = intent.getIntExtra("type", 0).let { if (it == 0) 8 else it }
        findViewById<TextView>(R.id.reminder_category_title).setText(titles[type - 1])
        findViewById<ImageView>(R.id.reminder_back).setOnClickListener { finish() }
        findViewById<View>(R.id.reminder_add).setOnClickListener {
            startActivity(Intent(this, AddReminderActivity::class.java).putExtra("type", type))
        }
        findViewById<RecyclerView>(R.id.reminders_recyclerview).apply {
            layoutManager = LinearLayoutManager(this@ReminderActivity)
            adapter = adapterProvider.value as ReminderAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here also picks up reminders added or edited in screens started from this one.
        refresh()
    }

    fun refresh() {
        reminders.clear()
        // The list is cleared and refilled in place, so the adapter keeps pointing at the same
        // list object.
        reminders.addAll(viewModel.getReminders().filter { it.type == type })
        (adapterProvider.value as ReminderAdapter).apply {
            items = reminders
            notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.no_reminders).visibility = if (reminders.isEmpty()) View.VISIBLE else View.GONE
    }

    fun showReminderMenu(anchor: View, position: Int) {
        // The reminder is read when the menu opens, so delete removes that one even if the list
        // changes before the tap. Edit passes only the position to ReminderActionHandler case 0.
        val reminder = reminders[position]
        PopupMenu(this, anchor).apply {
            menu.add(R.string.reminder_edit).setOnMenuItemClickListener { ReminderActionHandler(this@ReminderActivity, 0).invoke(position); true }
            menu.add(R.string.reminder_delete).setOnMenuItemClickListener { delete(reminder); true }
            show()
        }
    }

    /** Cancels the reminder's alarm (matched by request code and receiver), deletes it, then refreshes. */
    private fun delete(reminder: ReminderItem.Reminder) {
        // The cancel matches on the request code and the intent's filter fields, not its extras,
        // so this Intent to ReminderReceiver needs none.
        val pendingIntent = PendingIntent.getBroadcast(this, reminder.reminderId.toInt(), Intent(this, ReminderReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        (getSystemService(ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
        // The delete runs on the IO dispatcher. The completion handler gets null on success or the
        // failure cause, and passes it to ReminderActionHandler case 1.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) { viewModel.alarmDao.deleteReminder(reminder.reminderId) }
        }.invokeOnCompletion { ReminderActionHandler(this, 1).invoke(it) }
    }
}
