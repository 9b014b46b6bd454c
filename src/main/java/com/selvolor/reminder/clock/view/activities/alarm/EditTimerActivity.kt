/*
 * Shows the saved countdown timers and manages them. refreshTimers reloads the list from the DAO
 * into both this activity's list and the adapter, so a row position means the same timer in each.
 * One dialog serves both adding and editing; its save button gets a different listener depending
 * on whether a timer was passed in. Deleting from a row's menu reloads the list, and starting a
 * timer opens TimerActivity with the timer as JSON.
 */
package com.selvolor.reminder.clock.view.activities.alarm

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.selvolor.reminder.clock.AddTimerDialogBinding
import com.selvolor.reminder.clock.AlarmAppComponent
import com.selvolor.reminder.clock.AlarmSerializer
import com.selvolor.reminder.clock.ClickDispatcher
import com.selvolor.reminder.clock.EditTimerAdapter
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.SwitchingProvider
import com.selvolor.reminder.clock.TimerSaveListener
import com.selvolor.reminder.clock.model.Timer
import com.selvolor.reminder.clock.view.activities.BaseActivity
import com.shawnlin.numberpicker.NumberPicker

/** The saved timers: add one with the dialog, edit or delete it from its menu, tap it to start it. */
class EditTimerActivity : BaseActivity() {
    /**
     * Lazy: the component is first built when refreshTimers runs from onCreate.
     */
    val viewModel: AlarmAppComponent by lazy { AlarmAppComponent(this) }
    val timers = ArrayList<Timer>()
    private val adapterProvider = lazy(SwitchingProvider(this, 4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_timer)
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        findViewById<FloatingActionButton>(R.id.add_timer).setOnClickListener { showTimerDialog(null) }
        findViewById<RecyclerView>(R.id.timers_recyclerview).apply {
            layoutManager = LinearLayoutManager(this@EditTimerActivity)
            adapter = adapterProvider.value as EditTimerAdapter
        }
        refreshTimers()
    }

    /**
     * Clears before refilling so repeated calls never duplicate rows; an empty result shows the
     * no_timers message.
     */
    fun refreshTimers() {
        timers.clear()
        timers.addAll(viewModel.alarmDao.getAllTimers())
        (adapterProvider.value as EditTimerAdapter).apply {
            items.clear()
            items.addAll(timers)
            notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.no_timers).visibility = if (timers.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The add/edit dialog: a new timer is saved by ClickDispatcher, an edited one by TimerSaveListener. */
    fun showTimerDialog(timer: Timer?) {
        val binding = AddTimerDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(binding.rootView as View)
        // The three views are the hour, minute and second pickers in that order; only the hour
        // picker runs to 23.
        val pickers = listOf(binding.layoutParams, binding.bounds, binding.offset).map { it as NumberPicker }
        pickers.forEachIndexed { i, picker ->
            picker.minValue = 0
            picker.maxValue = if (i == 0) 23 else 59
        }
        // A new timer starts at 0 h 1 min 0 s; an edited one overwrites all three values below.
        pickers[1].value = 1
        if (timer != null) {
            binding.messageView.text = timer.label
            pickers[0].value = timer.hours
            pickers[1].value = timer.minutes
            pickers[2].value = timer.seconds
        }
        (binding.location as Button).setOnClickListener(
            if (timer == null) ClickDispatcher(binding, this, dialog, 2) else TimerSaveListener(binding, this, timer, dialog)
        )
        (binding.tooltipView as Button).setOnClickListener { dialog.cancel() }
        dialog.show()
        // Runs after show, making the dialog as wide as the screen and as tall as its content.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun showTimerMenu(anchor: View, position: Int) {
        // position indexes timers, which refreshTimers keeps in the same order as the adapter's
        // items.
        val timer = timers[position]
        PopupMenu(this, anchor).apply {
            menu.add(R.string.edit_timer).setOnMenuItemClickListener { showTimerDialog(timer); true }
            menu.add(R.string.delete_timer).setOnMenuItemClickListener {
                // Deletes by id and then reloads, so the list and the empty message match the
                // stored timers.
                viewModel.alarmDao.deleteTimer(timer.timerId)
                refreshTimers()
                true
            }
            show()
        }
    }

    fun startTimer(timer: Timer) {
        // The timer travels as serialized JSON in the "timer" extra, and TimerActivity must read
        // it back under that key.
        startActivity(Intent(this, TimerActivity::class.java).putExtra("timer", AlarmSerializer().serialize(timer)))
    }

    companion object {
        const val NO_VALUE = 0
    }
}
