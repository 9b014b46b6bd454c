/*
 * Shows Language rows with flag, native name and checkbox. This adapter never changes the
 * selection itself. The owner sets selectedPosition, typically from the callback's position, then
 * calls refresh to redraw.
 */
package com.selvolor.reminder.clock

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvolor.reminder.clock.model.Language

/**
 * Rows of the language screen. A tap hands the row position to [callback]; the row at
 * [selectedPosition] is drawn as chosen.
 */
class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.Holder>() {
    var activity: Activity? = null
    var callback: ((Any?) -> Any?)? = null
    var items: MutableList<Language> = ArrayList()
    /**
     * With the default of 0, the first row is drawn as chosen until this is changed. A value
     * outside the items' range marks no row.
     */
    var selectedPosition = 0

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.language_flag)
        val name: TextView = view.findViewById(R.id.language_name)
        val check: ImageView = view.findViewById(R.id.language_check)
    }

    fun refresh() {
        // Every row is rebound, because a new selection changes both the old and the new row's
        // checkbox and background.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val language = items[position]
        val selected = position == selectedPosition
        holder.flag.setImageResource(language.flag)
        holder.name.text = language.nativeName
        holder.check.setImageResource(if (selected) R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox_unselected)
        holder.itemView.setBackgroundResource(if (selected) R.drawable.bg_language_item_selected else R.drawable.bg_language_item)
        // The position is read at click time, not captured at bind time, so a moved row reports
        // its current index. It can be -1 (NO_POSITION) while the row is being removed.
        holder.itemView.setOnClickListener { callback?.invoke(holder.bindingAdapterPosition) }
    }
}
