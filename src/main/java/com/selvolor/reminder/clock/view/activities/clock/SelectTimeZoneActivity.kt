/*
 * Fills the adapter from SwitchingProvider case 10 with every Region/City zone id known to
 * java.time, sorted by city, then shows it in a RecyclerView.
 */
package com.selvolor.reminder.clock.view.activities.clock

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvolor.reminder.clock.AlarmAppComponent
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.SwitchingProvider
import com.selvolor.reminder.clock.TimeZoneModel
import com.selvolor.reminder.clock.model.TimeZone
import com.selvolor.reminder.clock.view.activities.BaseActivity
import java.time.ZoneId

/** Lists the time zones; tapping one adds it to the world clock, tapping an added one removes it. */
class SelectTimeZoneActivity : BaseActivity() {
    val viewModel: AlarmAppComponent by lazy { AlarmAppComponent(this) }

    private val adapterProvider = lazy(SwitchingProvider(this, 10))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_time_zone)
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        // Sorting by the text after the last slash files America/Argentina/Buenos_Aires under
        // Buenos_Aires, among other regions' cities. mapTo appends straight into the adapter's own
        // list.
        val adapter = adapterProvider.value as TimeZoneModel
        // Region/City ids only ("Europe/Paris"), not the fixed offsets and legacy aliases.
        ZoneId.getAvailableZoneIds().filter { '/' in it && !it.startsWith("Etc/") && !it.startsWith("SystemV/") }
            .sortedBy { it.substringAfterLast('/') }
            .mapTo(adapter.timeZones) { TimeZone(it) }
        // The list is filled before the adapter is attached, so the first layout already sees
        // every zone.
        findViewById<RecyclerView>(R.id.time_zones_recyclerview).apply {
            layoutManager = LinearLayoutManager(this@SelectTimeZoneActivity)
            this.adapter = adapter
        }
    }

    companion object {
        const val requestCode = 0
    }
}
