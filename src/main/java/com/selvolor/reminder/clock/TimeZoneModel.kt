/*
 * Adapter that shows each zone in timeZones as a row with its city, zone id, UTC offset and
 * current local time. A tick appears when the view model reports the zone as already added. Each
 * bound row gets a ClickDispatcher of kind 7 to handle taps.
 */
package com.selvolor.reminder.clock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvolor.reminder.clock.model.TimeZone
import com.selvolor.reminder.clock.view.activities.clock.SelectTimeZoneActivity
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * SelectTimeZoneActivity's list of every zone with its current time; a tick marks the zones already
 * on the world clock. A tap adds or removes the zone (ClickDispatcher's time zone kind).
 */
class TimeZoneModel(
    val activity: SelectTimeZoneActivity,
    @JvmField val onTimeZoneClick: (Int) -> Any?
) : RecyclerView.Adapter<TimeZoneViewHolder>() {
    /**
     * Read once from the activity when the adapter is built, so the activity's viewModel must be
     * ready by then.
     */
    @JvmField
    val viewModel: AlarmAppComponent = activity.viewModel

    @JvmField
    val timeZones: ArrayList<TimeZone> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TimeZoneViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_time_zone, parent, false))

    override fun getItemCount() = timeZones.size

    override fun onBindViewHolder(holder: TimeZoneViewHolder, position: Int) {
        val timeZone = timeZones[position]
        // The time is taken at bind, so a row shows the time of its last rebind. An unknown zone
        // id makes ZoneId.of throw.
        val now = ZonedDateTime.now(ZoneId.of(timeZone.zoneId))
        holder.city.text = ClockAdapter.cityName(timeZone.zoneId)
        // Gives, for example, "Asia/Tokyo  GMT+09:00", and the time line reads like "07:05 PM".
        holder.zone.text = timeZone.zoneId + now.format(DateTimeFormatter.ofPattern("  'GMT'xxx", Locale.getDefault()))
        holder.time.text = now.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.getDefault()))
        // INVISIBLE rather than GONE keeps the tick's space, so rows stay aligned.
        holder.added.visibility = if (viewModel.isTimeZoneAdded(timeZone.zoneId)) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener(ClickDispatcher(this, timeZone, holder, 7))
    }
}

class TimeZoneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val city: TextView = view.findViewById(R.id.zone_city)
    val zone: TextView = view.findViewById(R.id.zone_id)
    val time: TextView = view.findViewById(R.id.zone_current_time)
    val added: ImageView = view.findViewById(R.id.zone_added)
}
