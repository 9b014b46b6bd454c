/*
 * Lists sleep sounds and tracks one selected row by position. A tap records the row's current
 * position as selectedPosition, rebinds every row so only that one shows the selection mark, and
 * then passes the position to the callback. Filling items does not notify anything by itself, and
 * only refresh triggers a rebind.
 */
package com.selvolor.reminder.clock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvolor.reminder.clock.databinding.ItemSleepSoundBinding
import com.selvolor.reminder.clock.model.Music
import com.selvolor.reminder.clock.view.activities.bedtime.SleepSoundsActivity

/** Rows of the sleep sounds list: image, name and duration. A tap marks the row and calls [callback] with its position. */
class SleepSoundsAdapter(
    val activity: SleepSoundsActivity,
    val callback: (Any?) -> Unit
) : RecyclerView.Adapter<SleepSoundsAdapter.Holder>() {
    val items: MutableList<Music> = ArrayList()
    /**
     * -1 means no row is selected, so every row's mark stays hidden until the first tap.
     */
    var selectedPosition = -1

    class Holder(val binding: ItemSleepSoundBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemSleepSoundBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val music = items[position]
        holder.binding.soundName.text = music.name
        holder.binding.soundDuration.text = music.duration
        // A sound with no image path shows the built-in silent icon; any other is loaded with
        // Glide, which ties the request to the activity's lifecycle.
        if (music.image.isEmpty()) {
            holder.binding.soundImage.setImageResource(R.drawable.ic_silent)
        } else {
            Glide.with(activity).load(music.image).into(holder.binding.soundImage)
        }
        // The mark is set on every bind, so a recycled holder never keeps an old mark, and
        // INVISIBLE keeps its space so the row does not shift.
        holder.binding.soundSelected.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener {
            val clicked = holder.bindingAdapterPosition
            selectedPosition = clicked
            // refresh rebinds the whole list, which clears the mark on the previously selected
            // row, and the callback runs after that with the position boxed as Any?.
            refresh()
            callback.invoke(clicked)
        }
    }

    fun refresh() = notifyDataSetChanged()
}
