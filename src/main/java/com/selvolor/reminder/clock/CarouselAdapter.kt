/*
 * Feeds a RecyclerView with category cards. Each holder inflates item_reminder_carousel once and
 * keeps its image and title views. Binding copies the item's image resource and title into them.
 */
package com.selvolor.reminder.clock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvolor.reminder.clock.model.CarouselItem

/** The reminder categories of the add-reminder carousel: an image over its name. */
class CarouselAdapter(val items: MutableList<CarouselItem?>) : RecyclerView.Adapter<CarouselAdapter.Holder>() {

    /**
     * Looks the views up once per holder rather than on every bind.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.carousel_image)
        val title: TextView = view.findViewById(R.id.carousel_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_reminder_carousel, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null entry skips binding, so a recycled holder keeps the image and title of whatever
        // it showed before.
        items[position]?.let {
            holder.image.setImageResource(it.image)
            holder.title.text = it.title
        }
    }
}
