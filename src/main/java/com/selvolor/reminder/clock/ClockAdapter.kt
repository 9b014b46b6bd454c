/*
 * Renders the world clock rows. The city comes from the zone id, and the time is computed in that
 * zone at the moment of binding, so a row is only as fresh as its last bind. ClockUpdateLoop fills
 * items by clearing it, adding the stored zones and calling notifyDataSetChanged.
 */
package com.selvolor.reminder.clock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvolor.reminder.clock.model.TimeZone
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The world clock list: each saved zone's city and its current time and date. */
class ClockAdapter(val context: Context) : RecyclerView.Adapter<ClockAdapter.ClockViewHolder>() {
    /**
     * Owned here but filled from outside; whoever changes it must also notify the adapter.
     */
    val items: MutableList<TimeZone> = ArrayList()

    class ClockViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val city: TextView = view.findViewById(R.id.city_name)
        val time: TextView = view.findViewById(R.id.zone_time)
        val info: TextView = view.findViewById(R.id.zone_info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ClockViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clock, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ClockViewHolder, position: Int) {
        val zoneId = items[position].zoneId
        // ZoneId.of throws for an id it does not recognise, so each stored zoneId must be a valid
        // region id.
        val now = ZonedDateTime.now(ZoneId.of(zoneId))
        holder.city.text = cityName(zoneId)
        // Twelve-hour time with a marker, for example "07:05 PM".
        holder.time.text = now.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.getDefault()))
        // Weekday, day and month, then two spaces and the offset. xxx writes it with a colon, for
        // example "GMT+05:30", or "GMT+00:00" at zero offset.
        holder.info.text = now.format(DateTimeFormatter.ofPattern("EEE, dd MMM  'GMT'xxx", Locale.getDefault()))
    }

    /**
     * cityName keeps only the text after the last slash, so "America/Argentina/Buenos_Aires" gives
     * "Buenos Aires", and an id with no slash comes back whole.
     */
    companion object {
        /** "America/New_York" -> "New York". */
        @JvmStatic
        fun cityName(zoneId: String): String = zoneId.substringAfterLast('/').replace('_', ' ')
    }
}
