package com.selvolor.reminder.clock

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.selvolor.reminder.clock.model.Alarm
import com.selvolor.reminder.clock.model.Bedtime
import com.selvolor.reminder.clock.model.Music
import com.selvolor.reminder.clock.model.ReminderItem
import com.selvolor.reminder.clock.model.TimeZone
import com.selvolor.reminder.clock.model.Timer
import com.selvolor.reminder.clock.model.Wakeup

/**
 * The app's one database. AlarmDatabase_Impl is the code Room generates for it; Room's builder
 * finds it by name. Screens call the DAO on the main thread, so main-thread queries are allowed.
 */
@Database(
    entities = [Alarm::class, Wakeup::class, Bedtime::class, Music::class, Timer::class, TimeZone::class, ReminderItem.Reminder::class],
    version = 1,
    exportSchema = false
)
abstract class AlarmDatabase : RoomDatabase() {
    abstract fun alarmDao(): AlarmDao

    companion object {
        @Volatile
        private var instance: AlarmDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): AlarmDatabase =
            instance ?: synchronized(this) {
                // The application context keeps the singleton from holding on to an activity.
                instance ?: Room.databaseBuilder(context.applicationContext, AlarmDatabase::class.java, "alarm_database")
                    .allowMainThreadQueries()
                    .addCallback(seedRows)
                    .build()
                    .also { instance = it }
            }

        /** The sleep screen edits one bedtime and one wake-up row, so a new database gets them (both off). */
        private val seedRows = object : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                // onCreate runs only when the file is first created, so existing installs never
                // get these rows. Bedtime seeds 23:00 with notificationTime 15 on every day;
                // wake-up seeds 07:00 with 5-minute snooze and vibrate on.
                db.execSQL(
                    "INSERT INTO bedtime (bedtimeId, hour, minute, isEnabled, recurring, notificationTime, monday, tuesday, wednesday, thursday, friday, saturday, sunday, soundUri) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    arrayOf<Any?>(1, 23, 0, 0, 1, 15, 1, 1, 1, 1, 1, 1, 1, null)
                )
                db.execSQL(
                    "INSERT INTO wakeup (wakeupId, hour, minute, isEnabled, recurring, snoozeMin, monday, tuesday, wednesday, thursday, friday, saturday, sunday, title, soundUri, vibrate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    arrayOf<Any?>(1, 7, 0, 0, 1, 5, 1, 1, 1, 1, 1, 1, 1, "Wake up", null, 1)
                )
            }
        }
    }
}
