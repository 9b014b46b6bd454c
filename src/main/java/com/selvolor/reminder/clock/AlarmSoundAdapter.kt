package com.selvolor.reminder.clock

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvolor.reminder.clock.databinding.ItemAlarmSoundBinding
import com.selvolor.reminder.clock.view.activities.alarm.AlarmSoundActivity

/** One sound the picker offers: its title and the uri it plays. */
class RingtoneItem(val title: String, val uri: Uri?)

/** Rows of the sound picker. A tap marks the row and calls [callback] with its position. */
class AlarmSoundAdapter : RecyclerView.Adapter<AlarmSoundAdapter.Holder>() {
    lateinit var activity: AlarmSoundActivity
    lateinit var callback: Action
    var items: ArrayList<RingtoneItem?> = ArrayList()
    /**
     * -1 means nothing is selected, so no radio button is checked.
     */
    var selectedPosition = -1

    class Holder(val binding: ItemAlarmSoundBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemAlarmSoundBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.soundTitle.text = items[position]?.title
        holder.binding.soundRadio.isChecked = position == selectedPosition
        holder.binding.root.setOnClickListener {
            // The position is read at click time because rows can shift after binding. A row that
            // is being removed gives -1.
            selectedPosition = holder.bindingAdapterPosition
            // Rebinds every row so the previously checked radio button clears.
            notifyDataSetChanged()
            callback.invoke(selectedPosition)
        }
    }
}
