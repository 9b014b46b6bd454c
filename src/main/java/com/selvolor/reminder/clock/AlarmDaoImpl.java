/*
 * Implements each AlarmDao method with one of three helpers. insert runs an entity adapter's
 * INSERT OR REPLACE in a transaction and returns the row id. execute binds values to a shared
 * UPDATE or DELETE statement and runs it in a transaction. query binds arguments to a pooled read
 * query and maps every cursor row through a RowReader. Values reach SQLite by position through
 * bindAll, so each call's argument order must match the order of the ? placeholders in its SQL.
 * The single-row reads take the first mapped row, or null when there is none.
 */
package com.selvolor.reminder.clock;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvolor.reminder.clock.model.Alarm;
import com.selvolor.reminder.clock.model.Bedtime;
import com.selvolor.reminder.clock.model.Music;
import com.selvolor.reminder.clock.model.ReminderItem;
import com.selvolor.reminder.clock.model.TimeZone;
import com.selvolor.reminder.clock.model.Timer;
import com.selvolor.reminder.clock.model.Wakeup;

import java.util.ArrayList;
import java.util.List;

/**
 * What Room's annotation processor generates for AlarmDao: insertion adapters, one shared
 * statement per UPDATE/DELETE query (values bound as parameters), and cursor reads.
 */
public final class AlarmDaoImpl implements AlarmDao {
    /**
     * Every adapter and shared statement below is built on this database and runs inside its
     * transactions.
     */
    public final RoomDatabase database;
    /**
     * There is one adapter per insertable entity. Each supplies its INSERT SQL and binds an
     * entity's fields in the same order as that SQL's column list.
     */
    private final EntityInsertionAdapter<Alarm> insertAlarmAdapter;
    private final EntityInsertionAdapter<Music> insertSoundAdapter;
    private final EntityInsertionAdapter<Timer> insertTimerAdapter;
    private final EntityInsertionAdapter<TimeZone> insertTimeZoneAdapter;
    private final EntityInsertionAdapter<ReminderItem.Reminder> insertReminderAdapter;
    /**
     * SharedSQLiteStatement lends out a compiled statement through acquire and takes it back
     * through release, so repeated calls can reuse it. execute pairs the two calls for every use.
     */
    public final SharedSQLiteStatement updateAlarmStatement;
    public final SharedSQLiteStatement updateAlarmStateStatement;
    public final SharedSQLiteStatement deleteAlarmStatement;
    public final SharedSQLiteStatement updateWakeupStatement;
    public final SharedSQLiteStatement updateBedtimeStatement;
    public final SharedSQLiteStatement deleteAllSoundsStatement;
    public final SharedSQLiteStatement updateTimerStatement;
    public final SharedSQLiteStatement deleteTimerStatement;
    public final SharedSQLiteStatement deleteTimeZoneStatement;
    public final SharedSQLiteStatement deleteReminderStatement;

    /**
     * Seven day placeholders, Monday to Sunday, shared by the alarm, wakeup and bedtime updates.
     * Callers must pass the day flags in this same order.
     */
    private static final String DAYS_SET = "monday = ?, tuesday = ?, wednesday = ?, thursday = ?, friday = ?, saturday = ?, sunday = ?";

    public AlarmDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAlarmAdapter = new EntityInsertionAdapter<Alarm>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) writes NULL when alarmId is 0, so SQLite assigns the key. Any other
                // id is written as given, and OR REPLACE then overwrites the row already holding
                // that id.
                return "INSERT OR REPLACE INTO `alarm` (`alarmId`,`hour`,`minute`,`isEnabled`,`recurring`,`snoozeMin`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`title`,`soundUri`,`vibrate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Alarm a) {
                // Sixteen values in column-list order: six fields, seven days, then title,
                // soundUri and vibrate. The id comes first so it lands in the nullif placeholder.
                bindAll(stmt, a.getAlarmId(), a.getHour(), a.getMinute(), a.isEnabled(), a.getRecurring(), a.getSnoozeMin(),
                        a.getMonday(), a.getTuesday(), a.getWednesday(), a.getThursday(), a.getFriday(), a.getSaturday(), a.getSunday(),
                        a.getTitle(), a.getSoundUri(), a.getVibrate());
            }
        };
        this.insertSoundAdapter = new EntityInsertionAdapter<Music>(database) {
            @Override
            protected String createQuery() {
                // There is no nullif here, so every column is written exactly as the Music holds
                // it.
                return "INSERT OR REPLACE INTO `sound` (`music`,`name`,`duration`,`image`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Music m) {
                bindAll(stmt, m.getMusic(), m.getName(), m.getDuration(), m.getImage());
            }
        };
        this.insertTimerAdapter = new EntityInsertionAdapter<Timer>(database) {
            @Override
            protected String createQuery() {
                // Timers follow the same id rule as alarms: a timerId of 0 becomes NULL and gets a
                // new id, while a stored id replaces that timer's row.
                return "INSERT OR REPLACE INTO `timer` (`timerId`,`hours`,`minutes`,`seconds`,`label`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Timer t) {
                bindAll(stmt, t.getTimerId(), t.getHours(), t.getMinutes(), t.getSeconds(), t.getLabel());
            }
        };
        this.insertTimeZoneAdapter = new EntityInsertionAdapter<TimeZone>(database) {
            @Override
            protected String createQuery() {
                // zoneId is the only column written for a time zone.
                return "INSERT OR REPLACE INTO `time_zone` (`zoneId`) VALUES (?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TimeZone z) {
                bindAll(stmt, z.getZoneId());
            }
        };
        this.insertReminderAdapter = new EntityInsertionAdapter<ReminderItem.Reminder>(database) {
            @Override
            protected String createQuery() {
                // A reminderId of 0 also becomes NULL. type and vibrate can be null, and bindAll
                // binds them as NULL.
                return "INSERT OR REPLACE INTO `reminder` (`reminderId`,`type`,`time`,`title`,`soundUri`,`vibrate`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ReminderItem.Reminder r) {
                bindAll(stmt, r.getReminderId(), r.getType(), r.getTime(), r.getTitle(), r.getSoundUri(), r.getVibrate());
            }
        };
        // Sixteen placeholders: fifteen SET values, then alarmId for the WHERE clause. This is why
        // updateAlarm passes alarmId last.
        this.updateAlarmStatement = statement(database, "UPDATE alarm SET hour = ?, minute = ?, isEnabled = ?, recurring = ?, snoozeMin = ?, " + DAYS_SET + ", title = ?, soundUri = ?, vibrate = ? WHERE alarmId = ?");
        this.updateAlarmStateStatement = statement(database, "UPDATE alarm SET isEnabled = ? WHERE alarmId = ?");
        this.deleteAlarmStatement = statement(database, "DELETE FROM alarm WHERE alarmId = ?");
        this.updateWakeupStatement = statement(database, "UPDATE wakeup SET hour = ?, minute = ?, isEnabled = ?, recurring = ?, snoozeMin = ?, " + DAYS_SET + ", title = ?, soundUri = ?, vibrate = ? WHERE wakeupId = ?");
        // Fourteen placeholders: five fields, seven days and soundUri, then bedtimeId for the
        // WHERE clause.
        this.updateBedtimeStatement = statement(database, "UPDATE bedtime SET hour = ?, minute = ?, isEnabled = ?, recurring = ?, notificationTime = ?, " + DAYS_SET + ", soundUri = ? WHERE bedtimeId = ?");
        // Has no placeholder and no WHERE clause, so it empties the sound table.
        this.deleteAllSoundsStatement = statement(database, "DELETE FROM sound");
        this.updateTimerStatement = statement(database, "UPDATE timer SET hours = ?, minutes = ?, seconds = ?, label = ? WHERE timerId = ?");
        this.deleteTimerStatement = statement(database, "DELETE FROM timer WHERE timerId = ?");
        this.deleteTimeZoneStatement = statement(database, "DELETE FROM time_zone WHERE zoneId = ?");
        this.deleteReminderStatement = statement(database, "DELETE FROM reminder WHERE reminderId = ?");
    }

    /**
     * Wraps fixed SQL in a StatementProvider, so this one helper builds every shared statement in
     * the constructor.
     */
    private static SharedSQLiteStatement statement(RoomDatabase database, final String sql) {
        return new StatementProvider(database) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    /** Binds values to positions 1, 2, ... in order: null, Boolean as 0/1, Number, or String. */
    static void bindAll(SupportSQLiteProgram stmt, Object... values) {
        // Placeholders are 1-based, hence i + 1. For example, bindAll(stmt, true, 7) binds 1 at
        // position 1 and 7 at position 2.
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                stmt.bindNull(i + 1);
            } else if (value instanceof Boolean) {
                stmt.bindLong(i + 1, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Number) {
                // Integer and Long ids both go through longValue, which drops any fraction.
                stmt.bindLong(i + 1, ((Number) value).longValue());
            } else {
                // Any other value must be a String, or the cast throws ClassCastException.
                stmt.bindString(i + 1, (String) value);
            }
        }
    }

    /** Runs one UPDATE/DELETE of a shared statement in a transaction, then hands the statement back. */
    private void execute(SharedSQLiteStatement shared, Object... values) {
        // Room throws here if a blocking call like this one runs inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = shared.acquire();
        bindAll(stmt, values);
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                // Marking success before endTransaction commits the change. If executeUpdateDelete
                // throws, endTransaction runs without the mark and the change is rolled back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the statement goes back to the shared holder even
            // when the transaction fails.
            shared.release(stmt);
        }
    }

    private <T> long insert(EntityInsertionAdapter<T> adapter, T entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insertAndReturnId runs the adapter's INSERT OR REPLACE and returns the written row's
            // id, which insertAlarm, insertTimer and insertReminder pass on to their callers.
            long id = adapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Maps the cursor's current row to one object. The readers below look columns up by name, so
     * the table's column order does not matter.
     */
    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    private <T> List<T> query(String sql, RowReader<T> reader, Object... args) {
        // A pooled query sized to the argument count. The finally block releases it after closing
        // the cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        bindAll(query, args);
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied, and null means there is no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // getCount presizes the list to the number of result rows.
            List<T> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(reader.read(cursor));
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private static <T> T first(List<T> rows) {
        // An empty result gives null. This is how getWakeup, getBedtime and getSound report an
        // empty table.
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static int integer(Cursor c, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the result has no column of
        // that name.
        return c.getInt(CursorUtil.getColumnIndexOrThrow(c, column));
    }

    private static boolean bool(Cursor c, String column) {
        // Booleans are stored as integers. Any non-zero value reads as true, which matches the 1
        // and 0 that bindAll writes.
        return integer(c, column) != 0;
    }

    private static String text(Cursor c, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(c, column);
        // A NULL column gives null rather than a string.
        return c.isNull(index) ? null : c.getString(index);
    }

    private static final RowReader<Alarm> ALARM = c -> new Alarm(integer(c, "alarmId"), integer(c, "hour"), integer(c, "minute"),
            bool(c, "isEnabled"), bool(c, "recurring"), integer(c, "snoozeMin"), bool(c, "monday"), bool(c, "tuesday"),
            bool(c, "wednesday"), bool(c, "thursday"), bool(c, "friday"), bool(c, "saturday"), bool(c, "sunday"),
            text(c, "title"), text(c, "soundUri"), bool(c, "vibrate"));

    private static final RowReader<Wakeup> WAKEUP = c -> new Wakeup(integer(c, "wakeupId"), integer(c, "hour"), integer(c, "minute"),
            bool(c, "isEnabled"), bool(c, "recurring"), integer(c, "snoozeMin"), bool(c, "monday"), bool(c, "tuesday"),
            bool(c, "wednesday"), bool(c, "thursday"), bool(c, "friday"), bool(c, "saturday"), bool(c, "sunday"),
            text(c, "title"), text(c, "soundUri"), bool(c, "vibrate"));

    private static final RowReader<Bedtime> BEDTIME = c -> new Bedtime(integer(c, "bedtimeId"), integer(c, "hour"), integer(c, "minute"),
            bool(c, "isEnabled"), bool(c, "recurring"), integer(c, "notificationTime"), bool(c, "monday"), bool(c, "tuesday"),
            bool(c, "wednesday"), bool(c, "thursday"), bool(c, "friday"), bool(c, "saturday"), bool(c, "sunday"),
            text(c, "soundUri"));

    private static final RowReader<Music> SOUND = c -> new Music(text(c, "music"), text(c, "name"), text(c, "duration"), text(c, "image"));

    private static final RowReader<Timer> TIMER = c -> new Timer(integer(c, "timerId"), integer(c, "hours"), integer(c, "minutes"),
            integer(c, "seconds"), text(c, "label"));

    private static final RowReader<TimeZone> TIME_ZONE = c -> new TimeZone(text(c, "zoneId"));

    /**
     * A reminder's type and vibrate are nullable, so each is checked with isNull before it is
     * read. reminderId and time are read as long.
     */
    private static final RowReader<ReminderItem.Reminder> REMINDER = c -> {
        int type = CursorUtil.getColumnIndexOrThrow(c, "type");
        int vibrate = CursorUtil.getColumnIndexOrThrow(c, "vibrate");
        return new ReminderItem.Reminder(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "reminderId")),
                c.isNull(type) ? null : c.getInt(type), c.getLong(CursorUtil.getColumnIndexOrThrow(c, "time")),
                text(c, "title"), text(c, "soundUri"), c.isNull(vibrate) ? null : c.getInt(vibrate) != 0);
    };

    @Override
    public List<Alarm> getAllAlarms() {
        // Ordered by id, not by the alarm's time of day.
        return query("SELECT * FROM alarm ORDER BY alarmId", ALARM);
    }

    @Override
    public long insertAlarm(Alarm alarm) {
        return insert(insertAlarmAdapter, alarm);
    }

    @Override
    public void updateAlarm(int alarmId, int hour, int minute, boolean isEnabled, boolean recurring, int snoozeMin, boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, boolean sunday, String title, String soundUri, boolean vibrate) {
        // alarmId moves from the first parameter to the last argument, to match the placeholder in
        // the WHERE clause.
        execute(updateAlarmStatement, hour, minute, isEnabled, recurring, snoozeMin, monday, tuesday, wednesday, thursday, friday, saturday, sunday, title, soundUri, vibrate, alarmId);
    }

    @Override
    public void updateAlarmState(int alarmId, boolean isEnabled) {
        execute(updateAlarmStateStatement, isEnabled, alarmId);
    }

    @Override
    public void deleteAlarm(int alarmId) {
        execute(deleteAlarmStatement, alarmId);
    }

    @Override
    public Wakeup getWakeup() {
        // If the table holds more than one row, LIMIT 1 without ORDER BY makes the chosen row
        // unspecified. An empty table gives null through first.
        return first(query("SELECT * FROM wakeup LIMIT 1", WAKEUP));
    }

    @Override
    public void updateWakeup(int wakeupId, int hour, int minute, boolean isEnabled, boolean recurring, int snoozeMin, boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, boolean sunday, String title, String soundUri, boolean vibrate) {
        execute(updateWakeupStatement, hour, minute, isEnabled, recurring, snoozeMin, monday, tuesday, wednesday, thursday, friday, saturday, sunday, title, soundUri, vibrate, wakeupId);
    }

    @Override
    public Bedtime getBedtime() {
        return first(query("SELECT * FROM bedtime LIMIT 1", BEDTIME));
    }

    @Override
    public void updateBedtime(int bedtimeId, int hour, int minute, boolean isEnabled, boolean recurring, int notificationTime, boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, boolean sunday, String soundUri) {
        // bedtimeId goes last, after soundUri, to fill the fourteenth placeholder.
        execute(updateBedtimeStatement, hour, minute, isEnabled, recurring, notificationTime, monday, tuesday, wednesday, thursday, friday, saturday, sunday, soundUri, bedtimeId);
    }

    @Override
    public void insertSound(Music music) {
        insert(insertSoundAdapter, music);
    }

    @Override
    public Music getSound() {
        // Gives null when the sound table is empty.
        return first(query("SELECT * FROM sound LIMIT 1", SOUND));
    }

    @Override
    public void deleteAllSounds() {
        // There are no values to bind, so every row of the sound table is removed.
        execute(deleteAllSoundsStatement);
    }

    @Override
    public List<Timer> getAllTimers() {
        return query("SELECT * FROM timer ORDER BY timerId", TIMER);
    }

    @Override
    public long insertTimer(Timer timer) {
        return insert(insertTimerAdapter, timer);
    }

    @Override
    public void updateTimer(int timerId, int hours, int minutes, int seconds, String label) {
        // timerId goes last to match the WHERE placeholder after the four SET values.
        execute(updateTimerStatement, hours, minutes, seconds, label, timerId);
    }

    @Override
    public void deleteTimer(int timerId) {
        execute(deleteTimerStatement, timerId);
    }

    @Override
    public List<TimeZone> getAllTimeZones() {
        // Has no ORDER BY, so the zones come back in whatever order SQLite returns them.
        return query("SELECT * FROM time_zone", TIME_ZONE);
    }

    @Override
    public void insertTimeZone(TimeZone timeZone) {
        insert(insertTimeZoneAdapter, timeZone);
    }

    @Override
    public boolean isTimeZoneAdded(String zoneId) {
        // EXISTS yields one row holding 0 or 1, which the lambda turns into a Boolean.
        // Boolean.TRUE.equals also accepts a null from first, so an absent zone gives false.
        return Boolean.TRUE.equals(first(query("SELECT EXISTS(SELECT 1 FROM time_zone WHERE zoneId = ?)", c -> c.getInt(0) != 0, zoneId)));
    }

    @Override
    public void deleteTimeZone(String zoneId) {
        execute(deleteTimeZoneStatement, zoneId);
    }

    @Override
    public List<ReminderItem.Reminder> getAllReminders() {
        // Sorted by time ascending, so the earliest reminder comes first.
        return query("SELECT * FROM reminder ORDER BY time", REMINDER);
    }

    @Override
    public long insertReminder(ReminderItem.Reminder reminder) {
        return insert(insertReminderAdapter, reminder);
    }

    @Override
    public void deleteReminder(long reminderId) {
        // The long reminderId is bound through the Number branch of bindAll, like the int ids.
        execute(deleteReminderStatement, reminderId);
    }
}
