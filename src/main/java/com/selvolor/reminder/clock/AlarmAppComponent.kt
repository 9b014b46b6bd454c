package com.selvolor.reminder.clock

import android.content.Context
import com.selvolor.reminder.clock.model.Alarm
import com.selvolor.reminder.clock.model.Music
import com.selvolor.reminder.clock.model.ReminderItem
import com.selvolor.reminder.clock.model.TimeZone
import com.selvolor.reminder.clock.model.Timer

/**
 * The database view model the screens hold as dbViewModel: the DAO plus the few calls they make
 * through it. Calls run on the caller's thread.
 */
class AlarmAppComponent(@JvmField val alarmDao: AlarmDao) {
    /**
     * Each instance built this way gets its DAO from AlarmDatabase.getDatabase(context).
     */
    constructor(context: Context) : this(AlarmDatabase.getDatabase(context).alarmDao())

    /** Saves a new alarm (alarmId 0 gets the next id) and returns its id. */
    fun updateAlarm(alarm: Alarm): Long = alarmDao.insertAlarm(alarm)

    fun updateAlarmState(alarmId: Int, isEnabled: Boolean) = alarmDao.updateAlarmState(alarmId, isEnabled)

    /**
     * The rows come from a query ordered by time and are copied into a mutable ArrayList.
     */
    fun getReminders(): ArrayList<ReminderItem.Reminder> = ArrayList(alarmDao.getAllReminders())

    /**
     * This runs the sound query. A caller that also needs the value can use getSelectedMusic alone
     * to avoid a second query.
     */
    fun hasSelectedMusic(): Boolean = alarmDao.getSound() != null

    fun getSelectedMusic(): Music? = alarmDao.getSound()

    fun insertTimer(timer: Timer) {
        alarmDao.insertTimer(timer)
    }

    fun isTimeZoneAdded(zoneId: String): Boolean = alarmDao.isTimeZoneAdded(zoneId)

    fun addTimeZone(timeZone: TimeZone) = alarmDao.insertTimeZone(timeZone)
}
