/*
 * Declares the SQL for seven tables: alarm, wakeup, bedtime, sound, timer, time_zone and reminder.
 * Room binds each :name placeholder to the parameter of the same name. The inserts use REPLACE, so
 * a row whose key is already stored is overwritten, while the UPDATE and DELETE queries act only
 * on the row that matches the given id. No method is suspend or returns an observable type, so
 * each call blocks its thread until SQLite finishes.
 */
package com.selvolor.reminder.clock

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvolor.reminder.clock.model.Alarm
import com.selvolor.reminder.clock.model.Bedtime
import com.selvolor.reminder.clock.model.Music
import com.selvolor.reminder.clock.model.ReminderItem
import com.selvolor.reminder.clock.model.TimeZone
import com.selvolor.reminder.clock.model.Timer
import com.selvolor.reminder.clock.model.Wakeup

/** Every read and write of the app's database. AlarmDaoImpl is the code Room generates for it. */
@Dao
interface AlarmDao {
    /**
     * Rows come back by ascending alarmId, not by time of day.
     */
    @Query("SELECT * FROM alarm ORDER BY alarmId")
    fun getAllAlarms(): List<Alarm>

    /** Returns the new row id (the alarmId given when alarmId is 0). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAlarm(alarm: Alarm): Long

    /**
     * Rewrites every column of an existing alarm except its id. An alarmId with no row changes
     * nothing and raises no error.
     */
    @Query("UPDATE alarm SET hour = :hour, minute = :minute, isEnabled = :isEnabled, recurring = :recurring, snoozeMin = :snoozeMin, monday = :monday, tuesday = :tuesday, wednesday = :wednesday, thursday = :thursday, friday = :friday, saturday = :saturday, sunday = :sunday, title = :title, soundUri = :soundUri, vibrate = :vibrate WHERE alarmId = :alarmId")
    fun updateAlarm(alarmId: Int, hour: Int, minute: Int, isEnabled: Boolean, recurring: Boolean, snoozeMin: Int, monday: Boolean, tuesday: Boolean, wednesday: Boolean, thursday: Boolean, friday: Boolean, saturday: Boolean, sunday: Boolean, title: String, soundUri: String?, vibrate: Boolean)

    /**
     * Changes only isEnabled and leaves the schedule fields as they were.
     */
    @Query("UPDATE alarm SET isEnabled = :isEnabled WHERE alarmId = :alarmId")
    fun updateAlarmState(alarmId: Int, isEnabled: Boolean)

    /**
     * Deleting an id that is not stored does nothing.
     */
    @Query("DELETE FROM alarm WHERE alarmId = :alarmId")
    fun deleteAlarm(alarmId: Int)

    /**
     * Reads one wakeup row, or null when the table is empty. Without ORDER BY, which row comes
     * back is unspecified if there is more than one.
     */
    @Query("SELECT * FROM wakeup LIMIT 1")
    fun getWakeup(): Wakeup?

    @Query("UPDATE wakeup SET hour = :hour, minute = :minute, isEnabled = :isEnabled, recurring = :recurring, snoozeMin = :snoozeMin, monday = :monday, tuesday = :tuesday, wednesday = :wednesday, thursday = :thursday, friday = :friday, saturday = :saturday, sunday = :sunday, title = :title, soundUri = :soundUri, vibrate = :vibrate WHERE wakeupId = :wakeupId")
    fun updateWakeup(wakeupId: Int, hour: Int, minute: Int, isEnabled: Boolean, recurring: Boolean, snoozeMin: Int, monday: Boolean, tuesday: Boolean, wednesday: Boolean, thursday: Boolean, friday: Boolean, saturday: Boolean, sunday: Boolean, title: String, soundUri: String?, vibrate: Boolean)

    /**
     * The same single-row read for bedtime, giving null on an empty table.
     */
    @Query("SELECT * FROM bedtime LIMIT 1")
    fun getBedtime(): Bedtime?

    @Query("UPDATE bedtime SET hour = :hour, minute = :minute, isEnabled = :isEnabled, recurring = :recurring, notificationTime = :notificationTime, monday = :monday, tuesday = :tuesday, wednesday = :wednesday, thursday = :thursday, friday = :friday, saturday = :saturday, sunday = :sunday, soundUri = :soundUri WHERE bedtimeId = :bedtimeId")
    fun updateBedtime(bedtimeId: Int, hour: Int, minute: Int, isEnabled: Boolean, recurring: Boolean, notificationTime: Int, monday: Boolean, tuesday: Boolean, wednesday: Boolean, thursday: Boolean, friday: Boolean, saturday: Boolean, sunday: Boolean, soundUri: String?)

    /** The chosen sleep sound; the table holds at most the one last chosen. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSound(music: Music)

    /**
     * Gives null on an empty table, which hasSelectedMusic in AlarmAppComponent treats as no
     * selection.
     */
    @Query("SELECT * FROM sound LIMIT 1")
    fun getSound(): Music?

    @Query("DELETE FROM sound")
    fun deleteAllSounds()

    @Query("SELECT * FROM timer ORDER BY timerId")
    fun getAllTimers(): List<Timer>

    /**
     * Inserting a timer whose key is already stored overwrites that row, and the row id is
     * returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTimer(timer: Timer): Long

    /**
     * Leaves the timer's id unchanged and rewrites its duration and label.
     */
    @Query("UPDATE timer SET hours = :hours, minutes = :minutes, seconds = :seconds, label = :label WHERE timerId = :timerId")
    fun updateTimer(timerId: Int, hours: Int, minutes: Int, seconds: Int, label: String)

    @Query("DELETE FROM timer WHERE timerId = :timerId")
    fun deleteTimer(timerId: Int)

    /**
     * Has no ORDER BY, so the order of the zones is not fixed.
     */
    @Query("SELECT * FROM time_zone")
    fun getAllTimeZones(): List<TimeZone>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTimeZone(timeZone: TimeZone)

    /**
     * EXISTS makes this a yes/no test that returns no row data.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM time_zone WHERE zoneId = :zoneId)")
    fun isTimeZoneAdded(zoneId: String): Boolean

    @Query("DELETE FROM time_zone WHERE zoneId = :zoneId")
    fun deleteTimeZone(zoneId: String)

    /**
     * Sorted by the time column, earliest first.
     */
    @Query("SELECT * FROM reminder ORDER BY time")
    fun getAllReminders(): List<ReminderItem.Reminder>

    /** Also replaces an edited reminder kept under the same reminderId. Returns the row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReminder(reminder: ReminderItem.Reminder): Long

    /**
     * Takes a Long id, unlike the Int ids of the alarm and timer tables.
     */
    @Query("DELETE FROM reminder WHERE reminderId = :reminderId")
    fun deleteReminder(reminderId: Long)
}
