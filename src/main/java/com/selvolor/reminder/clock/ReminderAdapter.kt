/*
 * Shows a mixed list of section headers and reminders, choosing the row layout by the item's
 * class. getItemViewType maps Header to 0 and everything else to 1, onCreateViewHolder inflates by
 * that type, and onBindViewHolder casts the item to match the holder, so items must hold only
 * Header and Reminder entries. Clicks go out as adapter positions through the two callbacks, and
 * typeIcon turns a reminder's numeric type into its image.
 */
package com.selvolor.reminder.clock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvolor.reminder.clock.model.ReminderItem
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Reminder rows (and section headers) of the reminders tab and of ReminderActivity. A row tap calls
 * onItemClick with its position; the row's menu icon calls onMenuClick with the icon and position.
 * The owner fills items and notifies.
 */
class ReminderAdapter(
    val context: Context,
    val onMenuClick: (View, Int) -> Unit,
    val onItemClick: (Int) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<ReminderItem> = ArrayList()

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.reminder_header_title)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.reminder_item_icon)
        val title: TextView = view.findViewById(R.id.reminder_item_title)
        val time: TextView = view.findViewById(R.id.reminder_item_time)
        val menu: ImageView = view.findViewById(R.id.reminder_item_menu)
    }

    /**
     * Type 0 means header and 1 means reminder, and onCreateViewHolder depends on these same two
     * values.
     */
    override fun getItemViewType(position: Int) = if (items[position] is ReminderItem.Header) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) HeaderHolder(inflater.inflate(R.layout.item_reminder_header, parent, false))
        else Holder(inflater.inflate(R.layout.item_reminder, parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is HeaderHolder) {
            holder.title.text = (item as ReminderItem.Header).title
            return
        }
        // Every item that is not a header is taken to be a Reminder, so any other ReminderItem
        // subclass would fail this cast.
        val reminder = item as ReminderItem.Reminder
        holder as Holder
        holder.icon.setImageResource(typeIcon(reminder.type))
        holder.title.text = reminder.title
        // A new formatter is built on each bind, and the 12-hour pattern shows a time of 14:05 as
        // 02:05 PM, followed by the two-digit day, short month and year in the default locale.
        holder.time.text = SimpleDateFormat("hh:mm a, dd MMM yyyy", Locale.getDefault()).format(reminder.time)
        // The position is read when the click happens rather than captured at bind, so a row that
        // has moved reports where it is now; it is RecyclerView.NO_POSITION while the row is being
        // removed.
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
        holder.menu.setOnClickListener { onMenuClick(it, holder.bindingAdapterPosition) }
    }

    companion object {
        /** The category image of a reminder type (1 birthday .. 8 exercise, as the carousel). */
        fun typeIcon(type: Int?) = when (type) {
            // A null type or any value outside 1 to 8 falls through to the generic reminder image;
            // type 3, for example, gives the medicine image.
            1 -> R.drawable.ic_birthday
            2 -> R.drawable.ic_important
            3 -> R.drawable.ic_medicine
            4 -> R.drawable.ic_event
            5 -> R.drawable.ic_exam
            6 -> R.drawable.ic_date
            7 -> R.drawable.ic_meal
            8 -> R.drawable.ic_exercise
            else -> R.drawable.ic_reminder
        }
    }
}
