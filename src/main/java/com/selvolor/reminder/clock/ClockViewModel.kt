package com.selvolor.reminder.clock

import android.content.Context
import androidx.lifecycle.ViewModel
import com.selvolor.reminder.clock.model.TimeZone

/** ClockFragment's view model: the world clock's saved time zones. */
class ClockViewModel : ViewModel() {
    /**
     * Builds a new AlarmAppComponent on every call and queries its DAO.
     */
    fun getTimeZones(context: Context): List<TimeZone> = AlarmAppComponent(context).alarmDao.getAllTimeZones()
}
