/*
 * Shows the saved timers in a RecyclerView and reports row taps and menu taps to the activity
 * through callbacks given the adapter position. EditTimerHelper is one such callback.
 */
package com.selvolor.reminder.clock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvolor.reminder.clock.model.Timer
import com.selvolor.reminder.clock.view.activities.alarm.EditTimerActivity

/** The saved timers: a tap starts one (onTimerClick), the menu button offers edit and delete (onTimerMenu). */
class EditTimerAdapter(
    val activity: EditTimerActivity,
    val onTimerClick: (Int) -> Unit,
    val onTimerMenu: (View, Int) -> Unit
) : RecyclerView.Adapter<EditTimerAdapter.TimerViewHolder>() {
    /**
     * Starts empty; whoever fills it must also notify the adapter.
     */
    val items: MutableList<Timer> = ArrayList()

    class TimerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.timer_item_label)
        val duration: TextView = view.findViewById(R.id.timer_item_duration)
        val menu: ImageView = view.findViewById(R.id.timer_item_menu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TimerViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_timer, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TimerViewHolder, position: Int) {
        val timer = items[position]
        holder.label.text = timer.label
        // Zero-padded to two digits per field: 1 h 5 min 9 s shows as 01:05:09.
        holder.duration.text = String.format("%02d:%02d:%02d", timer.hours, timer.minutes, timer.seconds)
        // The position is read at tap time, not at bind time, so a moved row reports its current
        // place; it is -1 while the row is being removed.
        holder.itemView.setOnClickListener { onTimerClick(holder.bindingAdapterPosition) }
        holder.menu.setOnClickListener { onTimerMenu(it, holder.bindingAdapterPosition) }
    }
}

/** EditTimerActivity's row tap (kind 2): starts the timer at the position. */
class EditTimerHelper(val activity: EditTimerActivity, val kind: Int) : (Int) -> Unit {
    /**
     * The position indexes activity.timers, not the adapter's items, so both lists must keep the
     * same order.
     */
    override fun invoke(position: Int) {
        activity.startTimer(activity.timers[position])
    }
}
